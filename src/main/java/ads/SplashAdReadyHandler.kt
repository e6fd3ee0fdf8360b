package ads

import android.util.Log
import app.ads.AdState
import com.dorradex.proxy.activity.SplashActivity
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

/**
 * Called when the app open ad state changes on the splash screen.
 */
class SplashAdReadyHandler(
    private val activity: SplashActivity,
    private val state: Ref.BooleanRef,
    private val adManager: Job,
    private val result: ((Boolean) -> Unit)?
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val adState = value as AdState
        Log.d("SUB_TAG", "AppOpenAdManager onOpenAdReady $adState")
        Log.d("RealIp_SplashActivity", "AppOpenAdManager  isOnOpenAdReady=$adState")
        // NONE is ignored. Otherwise the pending subscription ends, and unless a timeout already
        // set state.element, result receives true only for LOADED.
        if (adState != AdState.NONE) {
            val subscription = activity.pendingSubscription
            if (subscription != null && !subscription.isDisposed) {
                subscription.dispose()
            }
            if (!state.element) {
                adManager.cancel()
                result?.invoke(adState == AdState.LOADED)
            }
        }
    }
}
