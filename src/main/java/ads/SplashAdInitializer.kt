package ads

import android.util.Log
import app.ads.AdManager
import com.dorradex.proxy.activity.SplashActivity
import ee.v1_2

/** Kicks off the splash interstitial request. */
class SplashAdInitializer(
    private val activity: SplashActivity,
    private val state: vd.s_2,
    private val adManager: v1_2,
    private val result: ((Boolean) -> Unit)?
) : (Any?) -> Unit {
    /**
     * isAdLoaded is only logged. AdManager.initialize runs regardless, and SplashInterstitialInit
     * continues with the same state and result.
     */
    override fun invoke(o: Any?) {
        val isAdLoaded = o as Boolean
        Log.d("RealIp_SplashActivity", "initSplashAd isAdLoaded=$isAdLoaded")
        val applicationContext = activity.applicationContext
        AdManager.initialize(applicationContext, SplashInterstitialInit(activity, state, adManager, result))
    }
}
