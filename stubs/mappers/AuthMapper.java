// A stand-in for Firebase Auth's internal enrollment mapper, not the real library.
package mappers;

import com.google.firebase.auth.MultiFactorInfo;

public final class AuthMapper {
    /** The stand-in's enrollment records are MultiFactorInfo already. */
    public static MultiFactorInfo toFactorInfo(Object enrollment) {
        return (MultiFactorInfo) enrollment;
    }
}
