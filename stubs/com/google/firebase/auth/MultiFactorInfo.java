// A stand-in for Firebase Auth's com.google.firebase.auth.MultiFactorInfo, not the real library.
package com.google.firebase.auth;

public abstract class MultiFactorInfo {
    public abstract String getUid();
}
