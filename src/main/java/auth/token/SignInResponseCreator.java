/*
 * Reverses SignInResponse.writeToParcel. After the header gives the end position, the low 16 bits
 * of each field header choose which nested Parcelable to read, through the UserAccount,
 * IdpCredential or SignInMetadata CREATOR; unknown fields are skipped.
 */
package auth.token;

import android.os.Parcel;
import android.os.Parcelable;

import authapi.SignInMetadata;
import parcel.ParcelReader;

public final class SignInResponseCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new SignInResponse[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        UserAccount account = null;
        IdpCredential credential = null;
        SignInMetadata metadata = null;
        int end = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    account = ParcelReader.readParcelable(parcel, header, UserAccount.CREATOR);
                    break;
                case 2:
                    credential = ParcelReader.readParcelable(parcel, header, IdpCredential.CREATOR);
                    break;
                case 3:
                    metadata = ParcelReader.readParcelable(parcel, header, SignInMetadata.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(header, parcel);
                    break;
            }
        }
        ParcelReader.checkEnd(end, parcel);
        // Fields missing from the parcel stay null, and the three-argument constructor accepts
        // them without the account-only constructor's null check.
        SignInResponse response = new SignInResponse(account, credential, metadata);
        return response;
    }
}
