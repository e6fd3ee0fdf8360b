/*
 * Sets the window to resize for the soft keyboard as soon as any subclass is constructed.
 */
package app.window

import android.view.Window
import android.view.WindowManager

abstract class SoftInputModeBase(
    window: Window,
) {

    init {

        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
        )
    }
}
