package ads

import app.ads.AdManager
import com.dorradex.proxy.activity.MainActivity
import com.dorradex.proxy.activity.MainAdManagerInitCallback
import ee.h1_2

/** Invoked once the banner step is done; initializes the ad manager. */
class InitAdsHandler(
    private val activity: MainActivity,
    private val state: vd.s_2,
    private val adManager: h1_2,
    private val result: ((Boolean) -> Unit)?
) : (Any?) -> Unit {
    /**
     * The banner outcome in o is ignored. AdManager initializes the same way whether the banner
     * loaded or not.
     */
    override fun invoke(o: Any?) {
        val applicationContext = activity.applicationContext
        AdManager.initialize(applicationContext, MainAdManagerInitCallback(activity, state, adManager, result))
    }
}
