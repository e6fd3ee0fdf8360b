package ads

import android.util.Log
import ee.h1_2

/**
 * Called after native exit ad completes.
 */
class NativeAdExitCallback(
    private val state: vd.s_2,
    private val adManager: h1_2,
    private val result: ((Boolean) -> Unit)?
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        val init = o as Boolean
        Log.d("RealIp_MainActivity", "NativeAdExit init=$init")
        // Once a timeout job sets state.a and reports false, result is not called again.
        if (!state.a) {
            adManager.B0(null)
            result?.invoke(init)
        }
    }
}
