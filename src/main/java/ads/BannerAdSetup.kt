package ads

import android.util.Log
import app.browser.ui.UrlInputFragment
import com.dorradex.proxy.activity.MainActivity
import ee.v1_2

/**
 * Waits for the banner ad on the URL input screen before the next ad init step.
 */
class BannerAdSetup(
    private val activity: MainActivity,
    private val state: vd.s_2,
    private val adManager: v1_2,
    private val result: MainAdsInitializer
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        // Success and failure handlers share this step, so the chain continues once either one
        // fires.
        val nextStep = InitAdsHandler(activity, state, adManager, result)

        val fragmentManager = activity.supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag("url_input") as UrlInputFragment?
        Log.d("RealIp_MainActivity", "BannerAd init=$fragment")
        // With no url_input fragment, or when D() is false, the chain continues at once with
        // false.
        if (fragment != null && fragment.D()) {
            // The earlier banner subscription is dropped first so only one handler can fire
            // nextStep.
            activity.disposeQuietly(activity.bannerAdSubscription)
            activity.bannerAdSubscription = fragment.bannerAdEvents
                .subscribe(BannerAdReadyHandler(activity, nextStep), MainActivityFailureHandler(activity, nextStep))
        } else {
            nextStep(false)
        }
    }
}
