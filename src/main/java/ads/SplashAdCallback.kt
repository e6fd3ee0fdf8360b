/*
 * Handles the full-screen lifecycle of the splash interstitial. Once the ad is shown, the
 * activity's interstitialAd reference is cleared. When the ad is dismissed or fails to show, the
 * splash activity is finished, which ends the splash screen.
 */
package ads

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.dorradex.proxy.activity.SplashActivity
import crash.CrashReporter

class SplashAdCallback(
    private val activity: SplashActivity,
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // The reference is cleared here too, so it is null after dismissal even if
        // onAdShowedFullScreenContent did not run first.
        activity.interstitialAd = null
        Log.d("FINISH_TAG", "onAdDismissedFullScreenContent")
        // The isFinishing check keeps finish from being called on an activity that is already
        // closing, for example one that something else ended while the ad was up.
        if (!activity.isFinishing) {
            activity.finish()
        }
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        activity.interstitialAd = null
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        super.onAdFailedToShowFullScreenContent(error)
        // Log the error.
        CrashReporter.getInstance().log(error.message)
        // Handle the failure case.
        Log.d("FINISH_TAG", "onAdFailedToShowFullScreenContent")
        if (!activity.isFinishing) {
            activity.finish()
        }
    }
}
