package app.ads;

import android.util.Log;

import crash.CrashReporter;

/**
 * Reports an ad failure with the place it happened.
 */
public final class AdErrorReporter {
    /**
     * The place goes only to the log; the crash reporter gets the throwable.
     */
    public static void report(String where, Throwable t) {
        Log.w("AdErrorReporter", where, t);
        CrashReporter.getInstance().recordException(t);
    }
}
