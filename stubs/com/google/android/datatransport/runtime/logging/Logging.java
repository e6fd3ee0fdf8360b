// A stand-in for Google's data-transport library (Logging), not the real library: tagged logcat output.
package com.google.android.datatransport.runtime.logging;

import android.util.Log;

public final class Logging {
    private Logging() {
    }

    public static String getTag(String tag) {
        return "TRuntime." + tag;
    }

    public static void d(String tag, String message, Object arg) {
        // Logs every time, unlike the real library, which first checks Log.isLoggable for the tag.
        Log.d(getTag(tag), String.format(message, arg));
    }

    public static void e(String tag, String message, Throwable e) {
        Log.e(getTag(tag), message, e);
    }
}
