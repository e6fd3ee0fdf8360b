/*
 * Handles each app open ad state on the main screen. Any state but NONE ends the pending
 * subscription and starts the native ad load, passing state, adManager and result on so that
 * NativeAdExitCallback can report later.
 */
package ads

import android.util.Log
import app.ads.AdState
import com.dorradex.proxy.activity.MainActivity
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

/**
 * Called when app open ad loading finishes.
 */
class AppOpenAdReadyHandler(
    private val activity: MainActivity,
    private val state: Ref.BooleanRef,
    private val adManager: Job,
    private val result: ((Boolean) -> Unit)?
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A value that is not an AdState throws ClassCastException.
        val adState = value as AdState
        Log.d("SUB_TAG", "AppOpenAdManager onOpenAdReady $adState")
        Log.d("RealIp_MainActivity", "AppOpenAdManager  isOnOpenAdReady=$adState")
        if (adState != AdState.NONE) {
            activity.disposeQuietly(activity.pendingSubscription)
            val callback = NativeAdExitCallback(state, adManager, result)
            MainActivity.loadNativeCalroNia(activity, callback)
        }
    }
}
