// Stand-in for Firebase In-App Messaging display's logger (not the real library): writes to logcat.
package displaylog;

import android.util.Log;

public final class DisplayLog {
    public static void info(String message) {
        Log.i("FIAM.Display", message);
    }
}
