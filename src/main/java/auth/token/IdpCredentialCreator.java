/*
 * Rebuilds an IdpCredential from a parcel written by IdpCredential.writeToParcel. The header gives
 * the end position, then each field header is dispatched on its low 16 bits (the char cast), so
 * fields can arrive in any order and unknown numbers are skipped.
 */
package auth.token;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class IdpCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new IdpCredential[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String providerId = null;
        String idToken = null;
        boolean requiresConfirmation = false;
        int end = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    providerId = ParcelReader.readString(header, parcel);
                    break;
                case 2:
                    idToken = ParcelReader.readString(header, parcel);
                    break;
                case 3:
                    requiresConfirmation = ParcelReader.readBoolean(header, parcel);
                    break;
                default:
                    ParcelReader.skipField(header, parcel);
                    break;
            }
        }
        ParcelReader.checkEnd(end, parcel);
        // The values go through the checking constructor, so a parceled credential faces the same
        // Checks and token parsing as a new one.
        IdpCredential idpCredential = new IdpCredential(providerId, idToken, requiresConfirmation);
        return idpCredential;
    }
}
