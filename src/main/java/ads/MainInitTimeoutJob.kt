package ads

import android.util.Log
import com.dorradex.proxy.activity.MainActivity
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * Timeout fallback in case the ad stream hangs.
 */
class MainInitTimeoutJob(
    private val state: Ref.BooleanRef,
    private val activity: MainActivity,
    private val result: ((Boolean) -> Unit)?
) {
    suspend operator fun invoke() {
        delay(6000L)
        Log.d("RealIp", "Main initAds TimeOut=")
        // state.element is set before false is reported, so handlers that check it skip their own result
        // call.
        state.element = true
        activity.runOnUiThread { result?.invoke(false) }
    }
}
