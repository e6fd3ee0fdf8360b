/*
 * Parcelable holder of a provider id, an id token and a confirmation flag. The three-argument
 * constructor checks that both strings are non-empty and runs TokenParser.parseToken on the token,
 * while the boolean-only constructor leaves both strings null. writeToParcel writes fields 1 to 3
 * inside a header, and IdpCredentialCreator reads them back by the same field numbers.
 */
package auth.token;

import android.os.Parcel;
import android.os.Parcelable;

import checks.Checks;
import common.SharedUtils;
import parcel.ParcelableObject;

public final class IdpCredential implements ParcelableObject {


    public final String providerId;
    public final String idToken;

    public final boolean requiresConfirmation;

    public static final Parcelable.Creator<IdpCredential> CREATOR = new IdpCredentialCreator();

    public IdpCredential(String providerId, String idToken, boolean confirm) {
        Checks.checkNotEmpty(providerId);
        Checks.checkNotEmpty(idToken);
        this.providerId = providerId;
        this.idToken = idToken;
        TokenParser.parseToken(idToken);
        this.requiresConfirmation = confirm;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SharedUtils.beginHeader(20293, parcel);
        SharedUtils.writeString(parcel, 1, this.providerId);
        SharedUtils.writeString(parcel, 2, this.idToken);
        SharedUtils.writeBoolean(parcel, 3, this.requiresConfirmation);
        SharedUtils.finishHeader(headerStart, parcel);
    }


    /**
     * SignInResponse uses this constructor when no provider entry supplies an id token.
     */
    public IdpCredential(
            boolean requiresConfirmation
    ) {
        this.requiresConfirmation = requiresConfirmation;
        this.idToken = null;
        this.providerId = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
