// Stand-in for Google Mobile Ads (not the real library): the show of a placeholder full-screen ad. It is shown at
// most once: the show reports shown, then dismissed, on the main thread; a second show reports a failure.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class FullScreenAdShow {
    private final Handler main = new Handler(Looper.getMainLooper());
    private FullScreenContentCallback callback;
    private boolean shown;

    public FullScreenContentCallback getCallback() {
        return callback;
    }

    public void setCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        final boolean again = shown;
        shown = true;
        main.post(() -> {
            FullScreenContentCallback cb = callback;
            if (cb == null) {
                return;
            }
            if (again) {
                cb.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            } else {
                cb.onAdShowedFullScreenContent();
                main.post(() -> {
                    FullScreenContentCallback current = callback;
                    if (current != null) {
                        current.onAdDismissedFullScreenContent();
                    }
                });
            }
        });
    }
}
