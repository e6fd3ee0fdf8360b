// Stand-in for the Crashlytics logger (not the real library): writes to logcat under "FirebaseCrashlytics".
package logging;

import android.util.Log;

public final class ReportLogger {
    public static final ReportLogger instance = new ReportLogger();

    public void debug(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void warn(String message, Throwable throwable) {
        Log.w("FirebaseCrashlytics", message, throwable);
    }
}
