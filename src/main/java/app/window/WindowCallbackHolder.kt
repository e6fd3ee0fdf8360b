/*
 * Applies resize mode at construction; wrapper finds the content parent only on first access.
 */
package app.window

import android.view.Window

class WindowCallbackHolder(
    window: Window,
    val callback: (Int) -> Unit,
) : SoftInputModeBase(window) {

    val wrapper = lazy(
        ContentViewFinder(window),
    )
}
