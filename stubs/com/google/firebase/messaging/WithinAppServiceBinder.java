// A stand-in for Firebase Messaging (WithinAppServiceBinder), not the real library.
package com.google.firebase.messaging;

public class WithinAppServiceBinder {
    /** Seconds a bound message may take. */
    public static final int TIMEOUT = 20;
}
