// Stand-in for Firebase Remote Config (not the real library): a fetch refused because fetches were too frequent.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends Exception {
    public FirebaseRemoteConfigFetchThrottledException(String message) {
        super(message);
    }
}
