/*
 * A started service that queues a WarmupTask on the main looper, passing the start id and the
 * intent's reason extra. It returns START_NOT_STICKY, so the system does not recreate it after its
 * process is killed. Binding is refused.
 */
package com.dorradex.proxy.browser.warmup;


import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Runs a warmup task on the main thread. Does not start foreground.
 */
public final class BrowserWarmupService extends Service {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static volatile long lastWarmupTime = 0;

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String reason = intent != null ? intent.getStringExtra("browser_warmup_reason") : null;
        // A null intent or a missing extra becomes an empty reason, so WarmupTask is never given
        // null.
        if (reason == null) {
            reason = "";
        }

        mainHandler.post(new WarmupTask(this, startId, 1, reason));
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
