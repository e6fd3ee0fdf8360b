/*
 * Logs the preceding load result, then starts interstitial setup through
 * AdManager.verifyInterstitialAd, with a SplashInterstitialInit that carries state, adManager and
 * result onward; the Boolean does not change the path.
 */
package ads

import android.util.Log
import app.ads.AdManager
import com.dorradex.proxy.activity.SplashActivity
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

/** Kicks off the splash interstitial request. */
class SplashAdInitializer(
    private val activity: SplashActivity,
    private val state: Ref.BooleanRef,
    private val adManager: Job,
    private val result: ((Boolean) -> Unit)?
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A value that is not a Boolean throws ClassCastException.
        val isAdLoaded = value as Boolean
        Log.d("RealIp_SplashActivity", "initSplashAd isAdLoaded=$isAdLoaded")
        val applicationContext = activity.applicationContext
        AdManager.verifyInterstitialAd(applicationContext, SplashInterstitialInit(activity, state, adManager, result))
    }
}
