/*
 * Returns the parent of the window's content view, not the content view itself, or null when the
 * view is missing or its parent is no ViewGroup.
 */
package app.window

import android.view.View
import android.view.ViewGroup
import android.view.Window

class ContentViewFinder(
    val window: Window,
) : () -> ViewGroup? {

    override fun invoke(): ViewGroup? {

        return window.decorView
            .findViewById<View?>(android.R.id.content)
            ?.parent as? ViewGroup
    }
}
