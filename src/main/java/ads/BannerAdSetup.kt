package ads

import android.util.Log
import app.browser.ui.UrlInputFragment
import com.dorradex.proxy.activity.MainActivity
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

/**
 * Waits for the banner ad on the URL input screen before the next ad init step.
 */
class BannerAdSetup(
    private val activity: MainActivity,
    private val state: Ref.BooleanRef,
    private val adManager: Job,
    private val result: MainAdsInitializer
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        // Success and failure handlers share this step, so the chain continues once either one
        // fires.
        val nextStep = InitAdsHandler(activity, state, adManager, result)

        val fragmentManager = activity.supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag("url_input") as UrlInputFragment?
        Log.d("RealIp_MainActivity", "BannerAd init=$fragment")
        // With no url_input fragment, or when it is not added, the chain continues at once with
        // false.
        if (fragment != null && fragment.isAdded) {
            // The earlier banner subscription is dropped first so only one handler can fire
            // nextStep.
            activity.disposeQuietly(activity.bannerAdSubscription)
            activity.bannerAdSubscription = fragment.bannerAdEvents
                .subscribe(BannerAdReadyHandler(activity, nextStep)::invoke, MainActivityFailureHandler(activity, nextStep)::invoke)
        } else {
            nextStep(false)
        }
    }
}
