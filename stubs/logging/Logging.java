// Stand-in for Firebase In-App Messaging's logger (not the real library): writes to logcat.
package logging;

import android.util.Log;

public final class Logging {
    public static void info(String message) {
        Log.i("FIAM.Headless", message);
    }

    public static void debug(String message) {
        Log.d("FIAM.Headless", message);
    }
}
