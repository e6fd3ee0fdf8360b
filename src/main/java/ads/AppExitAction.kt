/*
 * A no-argument function that finishes the main activity and the activities below it that share
 * its affinity.
 */
package ads

import com.dorradex.proxy.activity.MainActivity

class AppExitAction(
    private val activity: MainActivity,
) : (() -> Unit) {
    override fun invoke() {
        activity.finishAffinity()
    }
}
