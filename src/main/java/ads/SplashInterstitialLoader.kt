/*
 * Receives the result of loading the splash interstitial. On failure it logs the error message to
 * the crash reporter and reports false. On success it stores the ad on the splash activity,
 * reports true, and then attaches SplashAdCallback so that dismissal or a failure to show finishes
 * the activity.
 */
package ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.dorradex.proxy.activity.SplashActivity
import crash.CrashReporter

class SplashInterstitialLoader(
    private val activity: SplashActivity,
    private val callback: ((Boolean) -> Unit)?,
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        CrashReporter.getInstance().log(error.message)
        callback?.invoke(false)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        activity.interstitialAd = interstitialAd
        callback?.invoke(true)
        // The content callback is attached after the caller has been told true, and the ad is read
        // back through the activity field, so the ?. skips attaching if that field was cleared in
        // the meantime.
        activity.interstitialAd?.fullScreenContentCallback = SplashAdCallback(activity)
    }
}
