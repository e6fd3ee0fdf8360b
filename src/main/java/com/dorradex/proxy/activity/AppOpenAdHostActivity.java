/*
 * Shows an app-open ad from a host activity that opens and closes with no transition animation.
 * onCreate posts an ad-show action onto the shared AdScheduler handler. If building or posting
 * that action throws, the error is reported and the activity dismisses itself. dismiss is guarded
 * by a flag, so the host finishes at most once however often it is called.
 */
package com.dorradex.proxy.activity;

import app.log.DebugLog;

import app.ads.AdShowAction;

import app.ads.AdErrorReporter;
import app.ads.AdScheduler;

import app.ads.AdShowTask;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public final class AppOpenAdHostActivity extends Activity {
    private static final String TAG = "AppOpenAdHostActivity";
    public boolean dismissed;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing zero for both animations here and in finish means the host appears and leaves
        // without a visible transition.
        overridePendingTransition(0, 0);

        DebugLog.e(TAG, "AppOpenAdHostActivity.onCreate: attempting app-open ad");
        Log.d(TAG, "onCreate: attempting app-open ad");

        try {
            AdShowTask showTask = new AdShowTask(this, 9);
            AdScheduler.handler.post(new AdShowAction(3, this, showTask));
        } catch (Throwable t) {
            AdErrorReporter.report("AppOpenAdHostActivity.showAdIfAvailable", t);
            dismiss("show failed");
        }
    }

    public final void dismiss(String reason) {
        // Repeat calls return before logging, so only the first reason is recorded.
        if (dismissed) {
            return;
        }
        dismissed = true;

        DebugLog.e(TAG, "AppOpenAdHostActivity.dismiss: ".concat(reason));
        Log.d(TAG, "dismiss: ".concat(reason));

        // Skipped when the activity is already finishing, so finishAndRemoveTask is not requested
        // a second time.
        if (!isFinishing()) {
            finishAndRemoveTask();
        }
    }

    @Override public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
