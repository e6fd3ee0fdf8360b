/*
 * A no-argument function that calls refresh on the given main activity.
 */
package ads

import com.dorradex.proxy.activity.MainActivity

class MainActivityRefresher(
    private val activity: MainActivity,
) : (() -> Unit) {
    override fun invoke() {
        activity.refresh()
    }
}
