/*
 * Drives MainActivity under Robolectric the way a user or another app reaches it. The covered
 * paths are typed addresses and searches, the hardware Enter key, URL autocompletion from custom
 * domains, VIEW and SEND intents, back navigation, and the route from IntentReceiverActivity into
 * CustomTabActivity. The helpers find the browser and URL-input fragments by their tags "browser"
 * and "url_input", and they idle the main looper wherever the activity posts work. Session counts
 * are checked against SessionManager.instance, which each test first empties.
 */
package com.dorradex.proxy.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.ads.PrefsHelper
import app.browser.ui.BrowserFragment
import app.browser.ui.UrlInputFragment
import auth.token.AuthHelpers
import com.dorradex.proxy.FocusApplication
import com.dorradex.proxy.R
import com.dorradex.proxy.autocomplete.CustomDomains
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.Session
import session.SessionManager

@RunWith(RobolectricTestRunner::class)
@Config(application = FocusApplication::class)
class BrowsingTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        // As the manifest's init provider does at process start (Robolectric starts no providers).
        FirebaseApp.initializeApp(app)
        // SessionManager.instance is shared across tests. Emptying it here lets the tests below
        // expect exactly one session or none at all.
        SessionManager.instance.removeAllSessions()
    }

    /**
     * setClass points the given intent at MainActivity and keeps its action, data and extras.
     * setup() runs the activity up to resumed, and the default empty intent gives a plain launch.
     */
    private fun start(intent: Intent = Intent()): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent.setClass(app, MainActivity::class.java)).setup().get()

    /**
     * The cast fails the test if no browser fragment is showing.
     */
    private fun MainActivity.browser() = supportFragmentManager.findFragmentByTag("browser") as BrowserFragment

    private fun MainActivity.urlView() =
        (supportFragmentManager.findFragmentByTag("url_input") as UrlInputFragment).requireView().findViewById<EditText>(R.id.urlView)!!

    /**
     * Types as the keyboard does. The text is set, then the IME GO action fires, and the looper is
     * idled so the commit's posted work runs before any assertion.
     */
    private fun MainActivity.type(text: String) {
        val urlView = urlView()
        urlView.setText(text)
        urlView.onEditorAction(EditorInfo.IME_ACTION_GO)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstOpenSetsDuckDuckGoAsDefault() {
        val activity = start()
        assertEquals("DuckDuckGo", PrefsHelper.getInstance(activity).searchEngine)
    }

    @Test
    fun typedUrlAndTypedSearchReachTheWebView() {
        val activity = start()
        activity.type("example.com")
        // An address without a scheme is given AuthHelpers.defaultScheme in front, so
        // "example.com" loads as that scheme followed by example.com.
        assertEquals(AuthHelpers.defaultScheme + "example.com", shadowOf(activity.browser().webView).lastLoadedUrl)

        // Erase ends the session. Idling lets its posted work finish before the URL field is
        // looked up and typed into again.
        activity.browser().erase()
        shadowOf(Looper.getMainLooper()).idle()
        activity.type("two words")
        // Text with a space is treated as a search. "two words" becomes the DuckDuckGo query with
        // the space encoded as %20.
        assertEquals("https://duckduckgo.com/?q=two%20words", shadowOf(activity.browser().webView).lastLoadedUrl)
    }

    @Test
    fun hardwareEnterCommitsOnce() {
        val urlView = start().urlView()
        urlView.setText("dorradex-try.example")
        // Enter is sent as both a down and an up event. Since sessions start empty, a count of one
        // proves only a single commit happened.
        urlView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        urlView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, SessionManager.instance.sessions.value.size)
    }

    @Test
    fun urlFieldCompletesACustomDomainWhileAutocompleteIsOn() {
        CustomDomains.add(app, "owl-books.example")
        // Writes both autocomplete switches through apply, so the activity reads the new values
        // from the same preferences.
        fun autocomplete(custom: Boolean, preinstalled: Boolean) = PrefsHelper.getInstance(app).preferences.edit()
            .putBoolean(app.getString(R.string.pref_key_autocomplete_custom), custom)
            .putBoolean(app.getString(R.string.pref_key_autocomplete_preinstalled), preinstalled).apply()
        // With both sources off, "owl-b" stays exactly as typed.
        autocomplete(custom = false, preinstalled = false)
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val activity = controller.get()
        val urlView = activity.urlView()
        urlView.setText("owl-b")
        assertEquals("owl-b", urlView.text.toString())

        // Settings is its own activity: going there and back stops and starts this one.
        autocomplete(custom = true, preinstalled = false)
        controller.pause().stop().restart().start().resume()
        // The same urlView found before the lifecycle round trip is reused, so the new setting
        // must reach the existing view.
        urlView.setText("owl-b")
        // The completion appends "ooks.example" and selects it: the selection runs from 5 to 17,
        // the length of "owl-books.example". Deleting that range below leaves the typed "owl-b".
        assertEquals("owl-books.example", urlView.text.toString())
        // Deleting the selected rest keeps what was typed; typing on completes again.
        urlView.text.delete(urlView.selectionStart, urlView.selectionEnd)
        assertEquals("owl-b", urlView.text.toString())
        // "owl-bo" completes again to the custom domain, so GO loads the default scheme plus
        // owl-books.example.
        urlView.text.append("o")
        urlView.onEditorAction(EditorInfo.IME_ACTION_GO)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AuthHelpers.defaultScheme + "owl-books.example", shadowOf(activity.browser().webView).lastLoadedUrl)
    }

    @Test
    fun viewIntentOpensASessionAndBackGoesBackThenErases() {
        // The URL already carries a scheme, so it loads unchanged. The session records SOURCE_VIEW
        // as its source.
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/")))
        val browser = activity.browser()
        assertEquals(Session.SOURCE_VIEW, browser.session.source)
        val webView = shadowOf(browser.webView)
        assertEquals("https://example.org/", webView.lastLoadedUrl)

        // While the WebView has history, back calls goBack once and the session survives.
        webView.setCanGoBack(true)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, webView.goBackInvocations)
        assertEquals(1, SessionManager.instance.sessions.value.size)

        // With no history left, back erases the session. After idling, no sessions remain and the
        // URL-input fragment is present again.
        webView.setCanGoBack(false)
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(SessionManager.instance.sessions.value.isEmpty())
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("url_input"))
    }

    @Test
    fun sharedTextOpensASearchWithTheBundledEngine() {
        // Shared plain text goes through the same search path as typed text and gives the same
        // DuckDuckGo URL.
        val activity = start(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "two words"))
        assertEquals(Session.SOURCE_SHARE, activity.browser().session.source)
        assertEquals("https://duckduckgo.com/?q=two%20words", shadowOf(activity.browser().webView).lastLoadedUrl)
    }

    @Test
    fun customTabIntentOpensCustomTabActivity() {
        // Only the presence of the extra key matters here, since its value is null. The receiver
        // is just created, and the activity it starts is read from its shadow.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.net/"))
            .putExtra("android.support.customtabs.extra.SESSION", null as String?)
        val receiver = Robolectric.buildActivity(IntentReceiverActivity::class.java, view).create().get()
        val next = shadowOf(receiver).nextStartedActivity
        assertEquals(CustomTabActivity::class.java.name, next.component!!.className)

        // The forwarded intent is used to build CustomTabActivity. browser() applies because that
        // class is a MainActivity, and it loads the same URL.
        val tab = Robolectric.buildActivity(CustomTabActivity::class.java, next).setup().get()
        assertEquals("https://example.net/", shadowOf(tab.browser().webView).lastLoadedUrl)
    }
}
