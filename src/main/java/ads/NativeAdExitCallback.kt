package ads

import android.util.Log
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

/**
 * Called after native exit ad completes.
 */
class NativeAdExitCallback(
    private val state: Ref.BooleanRef,
    private val adManager: Job,
    private val result: ((Boolean) -> Unit)?
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val init = value as Boolean
        Log.d("RealIp_MainActivity", "NativeAdExit init=$init")
        // Once a timeout job sets state.element and reports false, result is not called again.
        if (!state.element) {
            adManager.cancel()
            result?.invoke(init)
        }
    }
}
