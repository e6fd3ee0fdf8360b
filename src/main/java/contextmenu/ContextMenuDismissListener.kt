package contextmenu

import android.content.DialogInterface
import org.mozilla.telemetry.event.TelemetryEvent
import web.browser.BrowserView

/**
 * Counts each closing of the context menu, by the kind of target it was opened on.
 */
class ContextMenuDismissListener(private val hitTarget: BrowserView.HitTarget) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        // A target that is neither a link nor an image is counted as "image".
        val type = if (hitTarget.isLink && hitTarget.isImage) "image+link" else if (hitTarget.isLink) "link" else "image"
        TelemetryEvent.create("action", "dismiss", "browser_contextmenu").extra("type", type).queue()
    }
}
