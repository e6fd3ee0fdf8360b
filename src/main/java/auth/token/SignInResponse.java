/*
 * Parcelable bundle of a UserAccount, its IdpCredential and SignInMetadata, written as fields 1 to
 * 3 and read back by SignInResponseCreator. The account-only constructor derives the credential
 * and metadata from the account, while the three-argument constructor stores whatever it is given,
 * nulls included.
 */
package auth.token;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import authapi.SignInMetadata;
import checks.Checks;
import common.SharedUtils;
import parcel.ParcelableObject;

import java.util.List;

public final class SignInResponse implements ParcelableObject {


    public UserAccount account;

    public IdpCredential credential;

    public SignInMetadata metadata;
    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();

    public SignInResponse(
            UserAccount account,
            IdpCredential credential,
            SignInMetadata metadata
    ) {
        this.account = account;
        this.credential = credential;
        this.metadata = metadata;
    }

    public SignInResponse(UserAccount account) {
        Checks.checkNotNull(account);
        this.account = account;
        IdpCredential credential = null;
        List<ProviderInfo> providerDataList = account.providerData;
        // Scans every provider entry and keeps a credential for the last one with a non-empty
        // idToken; earlier matches are overwritten.
        for (int i = 0; i < providerDataList.size(); ++i) {
            if (!TextUtils.isEmpty(providerDataList.get(i).idToken)) {
                credential = new IdpCredential(providerDataList.get(i).providerId, providerDataList.get(i).idToken, account.requiresConfirmation);
            }
        }
        // If no entry has a token, the credential carries only the account's confirmation flag and
        // null strings.
        if (credential == null) {
            credential = new IdpCredential(account.requiresConfirmation);
        }

        this.credential = credential;
        this.metadata = account.metadata;

    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int paramStart = SharedUtils.beginHeader(20293, parcel);

        SharedUtils.writeParcelable(parcel, 1, this.account, flags);
        SharedUtils.writeParcelable(parcel, 2, this.credential, flags);
        SharedUtils.writeParcelable(parcel, 3, this.metadata, flags);
        SharedUtils.finishHeader(paramStart, parcel);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
