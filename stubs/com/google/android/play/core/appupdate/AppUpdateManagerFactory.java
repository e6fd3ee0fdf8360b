// Stand-in for Play Core in-app updates (not the real library): there is no Play Store here, so the version on
// offer is the installed one and the answer is "no update available"; an update flow cannot start.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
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
                return Tasks.forResult(new AppUpdateInfo(context.getPackageName(), installed, installed));
            } catch (PackageManager.NameNotFoundException e) {
                return Tasks.forException(e);
            }
        }

        @Override
        public Task<Integer> startUpdateFlow(AppUpdateInfo appUpdateInfo, Activity activity, AppUpdateOptions options) {
            if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
                return Tasks.forException(new IllegalStateException("The update is not available or not allowed."));
            }
            return Tasks.forResult(Activity.RESULT_CANCELED);
        }
    }
}
