// Stand-in for Play Core in-app updates (not the real library): there is no Play Store here, so the version on
// offer is the installed one and the answer is "no update available"; an update flow cannot start.
// TEST-ONLY HOOK: AppUpdateManagerFactory.testUpdateAvailable(true) makes the store offer the next version; only then
// does an update flow start, and it opens the app's store page for a result in place of Play's update screen. App
// code never calls it; a test that calls it clears it with testUpdateAvailable(false) when done.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateManagerFactory {
    private static volatile boolean testUpdateAvailable;

    private AppUpdateManagerFactory() {
    }

    /** TEST ONLY: whether the stand-in store offers a newer version. */
    public static void testUpdateAvailable(boolean available) {
        testUpdateAvailable = available;
    }

    public static AppUpdateManager create(Context context) {
        return new StoreLessUpdateManager(context.getApplicationContext() == null ? context : context.getApplicationContext());
    }

    private static final class StoreLessUpdateManager implements AppUpdateManager {
        private final Context context;

        StoreLessUpdateManager(Context context) {
            this.context = context;
        }

        @Override
        public Task<AppUpdateInfo> getAppUpdateInfo() {
            try {
                long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                return Tasks.forResult(new AppUpdateInfo(context.getPackageName(), installed,
                        testUpdateAvailable ? installed + 1 : installed));
            } catch (PackageManager.NameNotFoundException e) {
                return Tasks.forException(e);
            }
        }

        @Override
        public Task<Integer> startUpdateFlow(AppUpdateInfo appUpdateInfo, Activity activity, AppUpdateOptions options) {
            if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
                return Tasks.forException(new IllegalStateException("The update is not available or not allowed."));
            }
            Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appUpdateInfo.packageName()));
            try {
                activity.startIntentSenderForResult(
                        PendingIntent.getActivity(activity, 0, page, PendingIntent.FLAG_IMMUTABLE).getIntentSender(),
                        options.appUpdateType(), null, 0, 0, 0);
                // RESULT_OK comes at once, before the store page returns; the real task completes
                // with the flow's result code.
                return Tasks.forResult(Activity.RESULT_OK);
            } catch (IntentSender.SendIntentException e) {
                return Tasks.forException(e);
            }
        }
    }
}
