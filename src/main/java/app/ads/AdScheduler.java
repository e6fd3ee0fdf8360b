package app.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler ad work is posted to.
 */
public final class AdScheduler {
    /**
     * It is bound to the main looper, so posted work runs on the UI thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
