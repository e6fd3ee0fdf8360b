package com.dorradex.proxy.browser.warmup;

import android.util.Log;
import android.webkit.WebSettings;

/**
 * Loads the web view provider once (the default user agent needs it), records the time and stops
 * the start it was posted for.
 */
public final class WarmupTask implements Runnable {
    public final BrowserWarmupService service;
    public final int startId;
    public final int kind;
    public final String reason;

    public WarmupTask(BrowserWarmupService service, int startId, int kind, String reason) {
        this.service = service;
        this.startId = startId;
        this.kind = kind;
        this.reason = reason;
    }

    @Override
    public void run() {
        // The first call loads the web view provider, which can be slow; the agent is only logged.
        String userAgent = WebSettings.getDefaultUserAgent(service);
        BrowserWarmupService.lastWarmupTime = System.currentTimeMillis();
        Log.d("BrowserWarmupService", "warmed up (" + reason + "): " + userAgent);
        // stopSelf(startId) stops the service only if no later start has arrived, so a newer
        // request keeps it running.
        service.stopSelf(startId);
    }
}
