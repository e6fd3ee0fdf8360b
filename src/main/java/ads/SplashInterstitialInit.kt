/*
 * After interstitial setup, replaces the splash screen's pendingSubscription with a new
 * subscription to FocusApplication.adLoadState, whose states go to SplashAdReadyHandler along with
 * the shared state, adManager and result.
 */
package ads

import android.util.Log
import com.dorradex.proxy.FocusApplication
import com.dorradex.proxy.activity.SplashActivity
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

/**
 * Subscribes to the app open ad state once the interstitial is initialized.
 */
class SplashInterstitialInit(
    private val activity: SplashActivity,
    private val state: Ref.BooleanRef,
    private val adManager: Job,
    private val result: ((Boolean) -> Unit)?
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val init = value as Boolean
        Log.d("RealIp_SplashActivity", "InterstitialAd init=$init")
        // Any earlier live subscription is disposed first, so only one handler reacts to ad
        // states.
        val subscription = activity.pendingSubscription
        if (subscription != null && !subscription.isDisposed) {
            subscription.dispose()
        }

        activity.pendingSubscription = FocusApplication.adLoadState
            .subscribe(SplashAdReadyHandler(activity, state, adManager, result)::invoke)
    }
}
