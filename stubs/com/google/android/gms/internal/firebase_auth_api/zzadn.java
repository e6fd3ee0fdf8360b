// A stand-in for Firebase Auth's internal out-of-band code response (zzadn), not the real library.
package com.google.android.gms.internal.firebase_auth_api;

public abstract class zzadn {
    /** The multi-factor enrollment the code is for. */
    public abstract Object zzb();

    /** The email. */
    public abstract String zzc();

    /** The new email. */
    public abstract String zzd();

    /** The request type, e.g. "PASSWORD_RESET". */
    public abstract String zze();

    public abstract boolean zzf();

    public abstract boolean zzg();

    public abstract boolean zzh();

    public abstract boolean zzi();
}
