/*
 * Robolectric tests open MainActivity with a VIEW intent for a page, then drive the browser
 * fragment's WebView through its shadow. They use hit-test results with long clicks for the
 * context menu, the download listener, the chrome client's custom view and the web view client's
 * page callbacks. Assertions read view visibility, fragments by tag, the clipboard, the shadow
 * DownloadManager and window flags.
 */
package app.browser.ui

import android.Manifest
import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import app.menu.MenuPopupWindow
import com.dorradex.proxy.FocusApplication
import com.dorradex.proxy.R
import com.dorradex.proxy.activity.MainActivity
import com.dorradex.proxy.webview.SystemWebView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import session.SessionManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = FocusApplication::class)
class BrowserEventsTest {
    private lateinit var activity: MainActivity
    private lateinit var fragment: BrowserFragment
    private lateinit var webView: SystemWebView

    @Before
    fun openPage() {
        val app = RuntimeEnvironment.getApplication()
        // As the manifest's init provider does at process start (Robolectric starts no providers).
        FirebaseApp.initializeApp(app)
        // SessionManager is a process-wide singleton. Without this step, the session count
        // asserted later would include sessions left over from earlier tests.
        SessionManager.instance.removeAllSessions()
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/")).setClass(app, MainActivity::class.java)
        // setup takes the activity through create, start and resume, so the browser fragment and
        // its WebView exist by the next line.
        activity = Robolectric.buildActivity(MainActivity::class.java, view).setup().get()
        fragment = activity.supportFragmentManager.findFragmentByTag("browser") as BrowserFragment
        webView = fragment.webView!!
    }

    private fun linkMenu(): Menu {
        // The shadow answers getHitTestResult with an anchor pointing to example.com/a, so the
        // long-press handler sees a link.
        shadowOf(webView).setHitTestResult(
            ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.com/a")
        )
        webView.performLongClick()
        // The context menu is expected in the most recent dialog, inside a NavigationView with the
        // id context_menu.
        return ShadowDialog.getLatestDialog().findViewById<NavigationView>(R.id.context_menu)!!.menu
    }

    @Test
    fun longPressOnLinkGivesOnlyTheLinkRowsAndCopyCopiesTheLink() {
        val menu = linkMenu()
        // Only visible items are compared, and their order matters: new tab, share, then copy.
        assertEquals(listOf(R.id.menu_new_tab, R.id.menu_link_share, R.id.menu_link_copy),
            (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId })
        menu.performIdentifierAction(R.id.menu_link_copy, 0)
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals("https://example.com/a", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun aSecondSessionShowsTheTabsButtonWhichOpensTheSheet() {
        val tabs = fragment.requireView().findViewById<View>(R.id.tabs)!!
        assertEquals(View.GONE, tabs.visibility)
        linkMenu().performIdentifierAction(R.id.menu_new_tab, 0)
        // The new tab opened from the link adds a second session to the one created by the opening
        // intent.
        assertEquals(2, SessionManager.instance.sessions.value.size)
        assertEquals(View.VISIBLE, tabs.visibility)
        tabs.performClick()
        // Draining the main looper lets the fragment transaction that shows the sheet run before
        // the sheet is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("tab_sheet"))
    }

    @Test
    fun toolbarMenuOpensTheAppMenu() {
        fragment.requireView().findViewById<View>(R.id.menuView)!!.performClick()
        val popup = shadowOf(activity.application).latestPopupWindow
        assertTrue(popup is MenuPopupWindow && popup.isShowing)
    }

    @Test
    fun storagePermissionIsDeclaredForThisSdk() {
        val info = activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS)
        assertTrue(Manifest.permission.WRITE_EXTERNAL_STORAGE in info.requestedPermissions!!)
    }

    @Test
    fun downloadReachesDownloadManagerWithUrlNameAndType() {
        // The permission is granted first, so the confirmation dialog is expected at once; the
        // next test covers the case where the permission is missing.
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(webView).downloadListener.onDownloadStart(
            "https://example.com/get?id=1", "UA", "attachment; filename=\"report.pdf\"", "application/pdf", 10
        )
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.childFragmentManager.findFragmentByTag("download-dialog") as DownloadDialogFragment
        dialog.dialog!!.findViewById<Button>(R.id.download_dialog_download)!!.performClick()

        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        // The ids 0 to 9 are searched because the id the shadow assigned is not handed back here.
        // firstNotNullOf throws if none of those ids holds a request.
        val request = shadowOf((0L..9L).firstNotNullOf { downloads.getRequest(it) })
        assertEquals(Uri.parse("https://example.com/get?id=1"), request.uri)
        assertEquals("application/pdf", request.mimeType)
        // The file name is expected to come from the Content-Disposition header, not from the
        // URL's last segment, get.
        assertEquals("report.pdf", request.destination.lastPathSegment)
    }

    @Test
    fun withoutStoragePermissionTheDownloadWaitsForIt() {
        shadowOf(webView).downloadListener.onDownloadStart("https://example.com/a.zip", "UA", null, "application/zip", 10)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(fragment.childFragmentManager.findFragmentByTag("download-dialog"))

        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // 101 is the request code the fragment is expected to use for storage. The grant result is
        // delivered by calling the callback directly.
        @Suppress("DEPRECATION")
        fragment.onRequestPermissionsResult(101, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(fragment.childFragmentManager.findFragmentByTag("download-dialog"))
    }

    @Test
    fun fullScreenEntersAndLeaves() {
        val video = View(activity)
        var hidden = false
        val chromeClient = shadowOf(webView).webChromeClient
        // The callback passed as the second argument records that the fragment asked for the
        // custom view to be dismissed; it is checked after hiding.
        chromeClient.onShowCustomView(video) { hidden = true }
        assertEquals(View.VISIBLE, fragment.fullscreenContainer!!.visibility)
        assertSame(video, fragment.fullscreenContainer!!.getChildAt(0))
        assertEquals(View.INVISIBLE, fragment.webContainer!!.visibility)
        val window = activity.window
        // While the video is full screen, the keep-screen-on flag must be set.
        assertTrue(window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)

        chromeClient.onHideCustomView()
        assertEquals(View.GONE, fragment.fullscreenContainer!!.visibility)
        assertEquals(0, fragment.fullscreenContainer!!.childCount)
        assertEquals(View.VISIBLE, fragment.webContainer!!.visibility)
        assertTrue(hidden)
        // The screen may turn off again and the system bars come back.
        assertEquals(0, window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, window.decorView.systemUiVisibility)
    }

    @Test
    fun progressShowsWhileLoadingAndHidesAfter() {
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, "https://example.com/b", null)
        assertEquals(View.VISIBLE, fragment.progressBar!!.visibility)
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.security_info)!!.visibility)

        client.onPageFinished(webView, "https://example.com/b")
        // One second of idle time lets any delayed hiding of the progress bar run before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, fragment.progressBar!!.visibility)
    }
}
