/*
 * Starts a dedicated HandlerThread named TokenRefresher at priority 10, wraps its looper in a zzc
 * handler, and creates a RefreshTask bound to this instance and the app's name after ensureActive.
 */
package auth.token;

import android.os.HandlerThread;

import authlog.AuthLogger;
import firebase.AppInstance;
import refresh.RefreshTask;

import com.google.android.gms.internal.firebase_auth_api.zzc;

public final class TokenRefresher {


    public static final AuthLogger logger = new AuthLogger("TokenRefresher", "FirebaseAuth:");

    public final zzc handler;
    public final RefreshTask refreshRunnable;
    /**
     * Volatile, so writes from one thread are visible to the others; the constructor leaves both
     * fields at 0.
     */
    public volatile long lastRefreshMillis;
    public volatile long nextRefreshMillis;


    public TokenRefresher(AppInstance app) {
        logger.info("Initializing TokenRefresher");
        HandlerThread handlerThread = new HandlerThread("TokenRefresher", 10);
        handlerThread.start();
        this.handler = new zzc(handlerThread.getLooper());
        app.ensureActive();
        String appName = app.name;
        this.refreshRunnable = new RefreshTask(this, appName);
    }
}
