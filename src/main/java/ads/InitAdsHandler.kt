package ads

import app.ads.AdManager
import com.dorradex.proxy.activity.MainActivity
import com.dorradex.proxy.activity.MainAdManagerInitCallback
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

/** Invoked once the banner step is done; initializes the ad manager. */
class InitAdsHandler(
    private val activity: MainActivity,
    private val state: Ref.BooleanRef,
    private val adManager: Job,
    private val result: ((Boolean) -> Unit)?
) : (Any?) -> Unit {
    /**
     * The banner outcome in bannerLoaded is ignored. AdManager initializes the same way whether the banner
     * loaded or not.
     */
    override fun invoke(bannerLoaded: Any?) {
        val applicationContext = activity.applicationContext
        AdManager.verifyInterstitialAd(applicationContext, MainAdManagerInitCallback(activity, state, adManager, result))
    }
}
