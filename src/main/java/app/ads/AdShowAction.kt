package app.ads

import android.app.Activity
import com.dorradex.proxy.utils.AppAdOpenManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Loads the app-open ad if none is held and shows it over the activity; the task gets the reason
 * the show ended.
 */
class AdShowAction(val kind: Int, val activity: Activity, val task: (String) -> Unit) : Runnable {
    override fun run() {
        // A new manager is made for each run.
        val manager = AppAdOpenManager(activity.application)
        manager.verifyOpenAd { loaded ->
            val ad = manager.appOpenAd
            // Each path ends in one call of task, with a reason that tells the three outcomes
            // apart.
            if (!loaded || ad == null) {
                task("no ad")
            } else {
                // The callback is set before show, so a dismissal or a failed show reaches the
                // task.
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() = task("ad dismissed")
                    override fun onAdFailedToShowFullScreenContent(error: AdError) = task("show failed")
                }
                ad.show(activity)
            }
        }
    }
}
