/*
 * Drives SplashActivity under Robolectric and checks where each start path ends: the next started
 * activity, the toast shown, and what lands in the activity's authPreference and in
 * BillingManager.isPremium. Tests share the default SharedPreferences, static AppConstants fields,
 * and the static purchase and consent settings on BillingClient and ConsentInformation, which the
 * @After hook puts back. Results appear only after several looper turns and some elapsed time, so
 * each wait goes through idleUntil rather than a single idle.
 */
package com.dorradex.proxy.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import ads.AuthErrorHandler
import ads.AuthSuccessHandler
import ads.BillingSupportChecker
import app.ads.RestClient
import app.ads.inject.PurchaseListener
import billing.BillingManager
import billing.BillingStatus
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.dorradex.proxy.R
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.ump.ConsentInformation
import com.google.firebase.FirebaseApp
import config.AppConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import server.AuthServer

/** The start from the launcher: remote config, billing check, consent, sign-in, ads, main screen. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The splash's authPreference sees what is written here, as storeSession and the PLUS_MEMBER
     * write in unsupportedAndCanceledChecks show.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun firstRun() {
        // As the manifest's init provider does at process start (Robolectric starts no providers).
        FirebaseApp.initializeApp(app)
        // Static, so it is set again before each test; failedSilentSignInShowsItsError puts its
        // own value here.
        AppConstants.serverClientId = ""
    }

    @After
    fun clearStandIns() {
        // Called with no arguments, this empties the queued purchases, so a purchase from
        // ownedOnlyForThePurchasedPlan does not carry into the next test; consent goes back to not
        // required.
        BillingClient.testPurchases()
        ConsentInformation.testConsentRequired(false)
    }

    private fun storeSession() {
        // FIRST_OPEN false plus a stored user and password is what these tests treat as an
        // existing session. apply() writes to disk later but updates the in-memory values at once,
        // so the splash started next already sees them.
        prefs.edit().putBoolean("FIRST_OPEN", false).putString("USER", "user").putString("PASSWORD", "secret").apply()
    }

    private fun startSplash(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun idleUntil(done: () -> Boolean) {
        // Wall-clock limit of 15 seconds; check throws IllegalStateException with "timed out" if
        // the condition is still false by then.
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each pass runs the tasks queued on the main looper, then sleeps 10 ms so work
            // finishing elsewhere can post its result before done() is tested again.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Peeks without consuming, and gives null when nothing was started, which
     * failedSilentSignInShowsItsError relies on.
     */
    private fun started(activity: Activity) = shadowOf(activity).peekNextStartedActivity()?.component?.className

    @Test
    fun storedSessionReachesMainActivity() {
        storeSession()
        val splash = startSplash()
        idleUntil { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, started(splash))
        assertFalse(splash.authPreference.isPlusMember)
    }

    @Test
    fun withoutSessionSignInEndsInProtectionError() {
        val splash = startSplash()
        idleUntil { shadowOf(splash).peekNextStartedActivityForResult() != null }
        val signIn = shadowOf(splash).nextStartedActivityForResult
        val account = Parcel.obtain().run {
            writeString("id-token")
            writeString("user@example.com")
            // Rewinds so createFromParcel reads from the first string written; that first string
            // becomes the stored token, as the assertion on id-token shows.
            setDataPosition(0)
            GoogleSignInAccount.CREATOR.createFromParcel(this).also { recycle() }
        }
        shadowOf(splash).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        // The protection library is not present, so no request is built and the error is shown.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(splash.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast())
        assertEquals("id-token", splash.authPreference.token)
        assertFalse(splash.authPreference.isSessionValid())
        assertFalse(splash.isFinishing)
    }

    /**
     * The shadow replaces AppOpenAd.show with a counter; instrumentedPackages makes Robolectric
     * instrument that package so the shadow is applied to the ad class.
     */
    @Test
    @Config(shadows = [RecordingAppOpenAd::class], instrumentedPackages = ["com.google.android.gms.ads.appopen"])
    fun theAppOpenAdShowsWhenRemoteConfigAsksForIt() {
        val splash = startSplash()
        // Without a stored session the start waits at sign-in; the ads step then runs with the setting on.
        idleUntil { shadowOf(splash).peekNextStartedActivityForResult() != null }
        // Static flag, put back in the finally block so a timeout cannot leave it on for later
        // tests.
        AppConstants.showSplashAdOpenAppInsteadOfInterstitialAd = true
        try {
            splash.initAds()
            idleUntil { splash.isFinishing }
        } finally {
            AppConstants.showSplashAdOpenAppInsteadOfInterstitialAd = false
        }
        assertEquals(MainActivity::class.java.name, started(splash))
        assertEquals(1, RecordingAppOpenAd.shown)
    }

    @Implements(AppOpenAd::class)
    class RecordingAppOpenAd {
        @Implementation
        fun show(activity: Activity) {
            shown++
        }

        companion object {
            var shown = 0
        }
    }

    @Test
    fun failedSilentSignInShowsItsError() {
        AppConstants.serverClientId = "local-client"
        val splash = startSplash()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("4: Sign in required", ShadowToast.getTextOfLatestToast())
        assertNull(started(splash))
    }

    @Test
    fun ownedOnlyForThePurchasedPlan() {
        // Runs one full start with a stored session and the given purchase queued, and returns
        // whether the user became a plus member; isPremium must agree with the stored flag.
        fun verdict(json: String): Boolean {
            storeSession()
            BillingClient.testPurchases(Purchase(json, ""))
            val splash = startSplash()
            idleUntil { splash.isFinishing }
            assertEquals(MainActivity::class.java.name, started(splash))
            assertEquals(splash.authPreference.isPlusMember, BillingManager.isPremium)
            return splash.authPreference.isPlusMember
        }
        // Only this case is owned: a different productId is not the plan, and purchaseState 4 is
        // the pending state in Play Billing's purchase JSON, while 0 is purchased.
        assertTrue(verdict("""{"productId":"plus_member","purchaseState":0}"""))
        assertFalse(verdict("""{"productId":"other_plan","purchaseState":0}"""))
        assertFalse(verdict("""{"productId":"plus_member","purchaseState":4}"""))
    }

    @Test
    fun unsupportedAndCanceledChecks() {
        storeSession()
        val splash = startSplash()
        idleUntil { splash.isFinishing }
        val client = BillingClient.newBuilder(splash).setListener(PurchaseListener()).enablePendingPurchases().build()
        BillingSupportChecker(splash, BillingClientCallback(splash)).invoke(false, client)
        assertTrue(splash.authPreference.isAlreadyCheckBillingApi)
        assertFalse(splash.authPreference.isDeviceSupportBillingApi)

        prefs.edit().putBoolean("PLUS_MEMBER", true).apply()
        // A canceled check keeps the PLUS_MEMBER flag already stored and turns isPremium on from
        // it.
        BillingClientCallback(splash).invoke(BillingStatus.CANCELED)
        assertTrue(splash.authPreference.isPlusMember)
        assertTrue(BillingManager.isPremium)
        // isPremium is static, so it is cleared here for the tests that follow.
        BillingManager.isPremium = false
    }

    @Test
    fun consentFormFailureStillReachesMainActivity() {
        storeSession()
        ConsentInformation.testConsentRequired(true)
        val splash = startSplash()
        idleUntil { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, started(splash))
    }

    @Test
    fun authServerReplyIsStored() {
        val server = AuthServer.start(0)
        try {
            val splash = startSplash()
            idleUntil { shadowOf(splash).peekNextStartedActivityForResult() != null }
            val url = "http://127.0.0.1:${server.port()}/create_user_api"
            // With empty parameters, the server's error message reaches the user through
            // AuthErrorHandler as a toast.
            RestClient.post(url, hashMapOf<String, String>(), AuthSuccessHandler(splash, true, "id-token"), AuthErrorHandler(splash, true))
            idleUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("Missing hash or token", ShadowToast.getTextOfLatestToast())

            val params = hashMapOf("hash" to "aGFzaA==", "token" to "id-token")
            RestClient.post(url, params, AuthSuccessHandler(splash, true, "id-token"), AuthErrorHandler(splash, true))
            // The start goes on as for a stored session.
            idleUntil { splash.isFinishing }
            assertTrue(splash.authPreference.isSessionValid())
            assertEquals("id-token", splash.authPreference.token)
            assertEquals(MainActivity::class.java.name, started(splash))
        } finally {
            server.stop()
        }
    }
}
