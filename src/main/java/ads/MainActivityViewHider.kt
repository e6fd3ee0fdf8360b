/*
 * A no-argument function that hides the main activity's background view and skips the call when
 * that view is null.
 */
package ads

import com.dorradex.proxy.activity.MainActivity
import views.setVisible

class MainActivityViewHider(
    private val activity: MainActivity,
) : (() -> Unit) {
    override fun invoke() {
        activity.backgroundView?.setVisible(false)
    }
}
