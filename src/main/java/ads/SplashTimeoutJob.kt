package ads

import android.util.Log
import kotlin.jvm.internal.Ref
import com.dorradex.proxy.activity.SplashActivity
import kotlinx.coroutines.delay

/**
 * Timeout fallback for the splash interstitial.
 */
class SplashTimeoutJob(
    private val state: Ref.BooleanRef,
    private val activity: SplashActivity,
    private val result: ((Boolean) -> Unit)?
) {
    suspend operator fun invoke() {
        // After 7000 ms, state.element is set first so SplashAdReadyHandler skips any later result call.
        delay(7000L)
        Log.d("RealIp", "TimeOut=")
        state.element = true
        activity.runOnUiThread { result?.invoke(false) }
    }
}
