/*
 * Maps the chosen menu item id to an action on the long-pressed target: open the link in a new
 * session, share or copy the link or image URL, or hand an image save to the BrowserListener. The
 * dialog is dismissed before the action runs, and an id with no branch here throws, so each new
 * menu entry needs its own branch.
 */
package contextmenu

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.MenuItem
import com.dorradex.proxy.R
import com.google.android.material.navigation.NavigationView
import session.Session
import session.SessionManager
import web.browser.BrowserView
import web.browser.WebPageState

/**
 * Carries out the context menu item chosen for a long-pressed link or image, then closes the menu.
 */
class ContextMenuItemListener(
    private val dialog: Dialog,
    private val hitTarget: BrowserView.HitTarget,
    private val callbacks: BrowserView.BrowserListener
) : NavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        dialog.dismiss()
        val context = dialog.context
        when (item.itemId) {
            R.id.menu_new_tab -> SessionManager.instance.createSession(Session.SOURCE_MENU, hitTarget.linkUrl, false)
            R.id.menu_link_share -> share(context, hitTarget.linkUrl)
            R.id.menu_image_share -> share(context, hitTarget.imageUrl)
            R.id.menu_link_copy -> copy(context, hitTarget.linkUrl)
            R.id.menu_image_copy -> copy(context, hitTarget.imageUrl)
            // Saving reuses the download report: a WebPageState with length 0 and no disposition,
            // user agent or MIME type, aimed at the public Pictures folder.
            R.id.menu_image_save -> callbacks.onPageSaved(
                WebPageState(0, hitTarget.imageUrl, null, null, null, Environment.DIRECTORY_PICTURES)
            )
            else -> throw IllegalArgumentException("Unhandled menu item id=" + item.itemId)
        }
        return true
    }

    private fun share(context: Context, url: String) {
        // The chooser has no title; NEW_TASK lets the start work from a context that is not an
        // Activity.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun copy(context: Context, url: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip's label is empty; only the URL text is copied.
        clipboard.setPrimaryClip(ClipData.newPlainText("", url))
    }
}
