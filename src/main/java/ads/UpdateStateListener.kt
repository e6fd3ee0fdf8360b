/*
 * Uses the device SDK level to decide whether to start a Play in-app update for the received
 * AppUpdateInfo. Below immediateUpdateSdkLimit, an available update starts an IMMEDIATE flow.
 * Otherwise, below flexibleUpdateSdkLimit, a FLEXIBLE flow starts once clientVersionStalenessDays
 * reaches 7.
 */
package ads

import android.os.Build
import com.dorradex.proxy.activity.MainActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import config.AppConstants

/**
 * Handles state changes while checking for app updates.
 */
class UpdateStateListener(
    private val updateManager: AppUpdateManager,
    private val activity: MainActivity
) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        val info = state as AppUpdateInfo
        // For example, with a limit of 30, SDK 29 takes the immediate branch, while SDK 30 falls
        // through to the flexible check.
        if (AppConstants.immediateUpdateSdkLimit > Build.VERSION.SDK_INT) {
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // An update is available: start the update flow.
                updateManager.startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
            }
        } else if (AppConstants.flexibleUpdateSdkLimit > Build.VERSION.SDK_INT) {
            // A null clientVersionStalenessDays counts as 7 and passes.
            if ((info.clientVersionStalenessDays() ?: 7) >= 7) {
                updateManager.startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
            }
        }
    }
}
