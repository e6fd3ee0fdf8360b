package ads

import android.os.Build
import com.dorradex.proxy.activity.MainActivity
import config.AppConstants

/**
 * Handles state changes while checking for app updates.
 */
class UpdateStateListener(
    private val updateManager: c7.b_2,
    private val activity: MainActivity
) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        val info = state as c7.a
        // The immediate flow applies only below immediateUpdateSdkLimit. Otherwise the flexible
        // path runs below flexibleUpdateSdkLimit.
        if (AppConstants.immediateUpdateSdkLimit > Build.VERSION.SDK_INT) {
            if (info.a == 2) {
                // An update is available: start the update flow.
                updateManager.b(info, activity, c7.l_2(1, true))
            }
        } else if (AppConstants.flexibleUpdateSdkLimit > Build.VERSION.SDK_INT) {
            // A null info.b counts as 7 and passes.
            if ((info.b ?: 7) >= 7) {
                updateManager.a(info, activity)
            }
        }
    }
}
