/*
 * Thin wrappers: launch and launchIn both start block in the given scope and return its Job, and
 * setVisible maps a flag to VISIBLE or GONE.
 */
package helpers

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineHelper {

    fun launchIn(scope: CoroutineScope, block: suspend () -> Unit): Job = scope.launch { block() }

    fun launch(scope: CoroutineScope, block: suspend () -> Unit): Job = launchIn(scope, block)

    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
