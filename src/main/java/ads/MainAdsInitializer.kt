package ads

import android.util.Log
import com.dorradex.proxy.activity.MainActivity

/** Logs the ad init result, then initializes the proxy. */
class MainAdsInitializer(
    private val activity: MainActivity
) : (Any?) -> Unit {
    /**
     * The ad init result is only logged. Proxy initialization always follows.
     */
    override fun invoke(adsInitialized: Any?) {
        Log.d("RealIp_MainActivity", "initAds Initilize=${adsInitialized as Boolean}")
        activity.initializeProxy(MainProxyInitLogger)
    }
}
