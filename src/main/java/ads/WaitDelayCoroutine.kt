/*
 * Suspends for delayMillis, then calls the callback with true on the activity's UI thread.
 */
package ads

import com.dorradex.proxy.activity.MainActivity
import kotlinx.coroutines.delay

class WaitDelayCoroutine(
    private val delayMillis: Long,
    private val activity: MainActivity,
    private val callback: (Boolean) -> Unit,
) {
    suspend fun waitDelay() {
        delay(delayMillis)
        activity.runOnUiThread {
            callback.invoke(true)
        }
    }
}
