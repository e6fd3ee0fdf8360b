/*
 * Forwards messages to the Android log at error level under the given tag.
 */
package app.log;

import android.util.Log;

/**
 * Error-level debug log.
 */
public final class DebugLog {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
