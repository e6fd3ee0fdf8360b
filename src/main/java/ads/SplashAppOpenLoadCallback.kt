package ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.dorradex.proxy.activity.SplashActivity

class SplashAppOpenLoadCallback(
    private val activity: SplashActivity,
    private val callback: ((Boolean) -> Unit)?
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        callback?.invoke(false)
    }
    override fun onAdLoaded(ad: AppOpenAd) {
        try {
            super.onAdLoaded(ad)
            // The ad is stored with its content callback before callback runs so the caller can
            // show it. Any exception reports false instead.
            activity.appOpenAd = ad
            activity.appOpenAd?.fullScreenContentCallback = SplashFullScreenCallback(activity)
            callback?.invoke(true)
        } catch (e: Exception) { callback?.invoke(false) }
    }
}
