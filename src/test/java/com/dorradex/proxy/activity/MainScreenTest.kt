/*
 * Exercises MainActivity's ads, proxy setup, exit dialog, notification permission, review prompt
 * and update check under Robolectric. Several pieces are process-wide state that survive between
 * tests: AdManager.interstitialAd, BillingManager.isPremium, AppUtils.proxyState, the session list
 * and the shadows' static counters. The tests reset these before or after each run. RecordingProxy
 * and RecordingReviews replace ProxyController and ReviewManagerFactory only in tests whose
 * @Config names them, together with the package Robolectric must instrument for the shadow to
 * apply. Several tests build the activity with get() alone and then call its methods directly, so
 * no lifecycle callbacks run first.
 */
package com.dorradex.proxy.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.preference.PreferenceManager
import app.ads.AdManager
import app.ads.AdShowCallback
import app.util.AppUtils
import billing.BillingManager
import calronia.ExitAppDialogFragment
import com.dorradex.proxy.FocusApplication
import com.dorradex.proxy.R
import com.dorradex.proxy.data.AuthPreference
import com.dorradex.proxy.data.NativeAdStatus
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.AppConstants
import org.junit.After
import org.junit.Before
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import utils.ProxyController

@RunWith(RobolectricTestRunner::class)
@Config(application = FocusApplication::class)
class MainScreenTest {
    @Before
    fun firebase() {
        // As the manifest's init provider does at process start (Robolectric starts no providers).
        FirebaseApp.initializeApp(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        session.SessionManager.instance.removeAllSessions()
    }

    @After
    fun reset() {
        // Puts the global flags back to their starting values. These are no held ad, not premium
        // and proxy state 1, which the proxy-refusal test expects.
        AdManager.interstitialAd = null
        BillingManager.isPremium = false
        AppUtils.proxyState = 1
    }

    /**
     * Runs every task queued on the main looper, including ones the activity posts during setup or
     * after clicks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    @Config(shadows = [RecordingProxy::class], instrumentedPackages = ["utils"])
    fun premiumGetsTheProxyFromRemoteConfigAndNoAds() {
        BillingManager.isPremium = true
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        activity.initAds()
        assertEquals(remoteConfig.getString("proxy_host") to remoteConfig.getLong("proxy_port").toInt(), RecordingProxy.handed)
        // A proxy handed over successfully moves proxyState from 1 to 2.
        assertEquals(2, AppUtils.proxyState)
        // Once set, the proxy is not asked for again.
        var again: Boolean? = null
        activity.initializeProxy { again = it }
        assertEquals(false, again)

        var loaded: Boolean? = null
        activity.loadNativeAd { loaded = it }
        idle()
        // A premium user gets no native ad: the callback reports false, no view is kept, and the
        // status becomes onAdFailedToLoad.
        assertEquals(false, loaded)
        assertNull(activity.nativeAdView)
        assertEquals(NativeAdStatus.onAdFailedToLoad, activity.nativeAdStatus.value)
    }

    @Test
    fun aProxyTheWebViewRefusesLeavesTheStateAlone() {
        // Robolectric has no WebView provider that can override the proxy: setProxy throws.
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        var result: Boolean? = null
        activity.initializeProxy { result = it }
        assertEquals(false, result)
        // A failed setProxy leaves proxyState at 1 and reports false to the callback.
        assertEquals(1, AppUtils.proxyState)
    }

    @Test
    fun backWithNoPageShowsTheExitDialogWithItsNativeAd() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling before back lets startup work finish, so back finds no page and opens the exit
        // dialog.
        idle()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("ExitAppDialogFragment") as ExitAppDialogFragment
        val adFrame = dialog.dialog!!.findViewById<FrameLayout>(R.id.ad_frame)!!
        // The loaded native ad is the first child of the dialog's ad_frame. The activity's
        // background view is shown while the dialog is up.
        assertTrue(adFrame.getChildAt(0) is NativeAdView)
        assertEquals(android.view.View.VISIBLE, activity.backgroundView!!.visibility)

        // "No" dismisses the dialog, keeps the activity running and hides the background view
        // again.
        dialog.dialog!!.findViewById<android.view.View>(R.id.no_button)!!.performClick()
        idle()
        assertFalse(activity.isFinishing)
        assertEquals(android.view.View.GONE, activity.backgroundView!!.visibility)
    }

    @Test
    fun theExitDialogWithoutAnAdStillLeavesOnYes() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = ExitAppDialogFragment().apply {
            // The handler calls show(null), as when no ad is available. The frame stays empty, yet
            // "yes" still finishes the activity through AppExitAction.
            adLoadedHandler = { show -> show(null) }
            exitCallback = ads.AppExitAction(activity)
        }
        dialog.show(activity.supportFragmentManager, "exit")
        idle()
        assertEquals(0, dialog.dialog!!.findViewById<FrameLayout>(R.id.ad_frame)!!.childCount)
        dialog.dialog!!.findViewById<android.view.View>(R.id.yes_button)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theNotificationPermissionIsAskedFromTheSecondLaunch() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(shadowOf(first).lastRequestedPermission)
        // The launch count carries from the first activity to the second within this test. Only
        // the second launch asks, and only for POST_NOTIFICATIONS.
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(second).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    @Config(shadows = [RecordingReviews::class], instrumentedPackages = ["com.google.android.play.core.review"])
    fun noReviewAtTheSessionThreshold() {
        // launched is static and persists across tests, so each test that reads it starts from
        // zero.
        RecordingReviews.launched = 0
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        // The activity was never set up, so its preference holder is assigned here before use.
        activity.authPreference = AuthPreference(PreferenceManager.getDefaultSharedPreferences(activity))
        activity.authPreference.sessionNumber = AppConstants.sessionThreshold
        AdShowCallback(activity).onAdDismissedFullScreenContent()
        idle()
        // Exactly at the threshold, dismissing the ad launches no review. The erase test uses
        // threshold + 1 and expects one launch.
        assertEquals(0, RecordingReviews.launched)
    }

    @Test
    @Config(shadows = [RecordingReviews::class], instrumentedPackages = ["com.google.android.play.core.review"])
    fun erasingShowsTheHeldInterstitialThenTheReview() {
        RecordingReviews.launched = 0
        // Credentials are stored before the activity is built, so they are in place when it
        // starts.
        PreferenceManager.getDefaultSharedPreferences(androidx.test.core.app.ApplicationProvider.getApplicationContext())
            .edit().putString("USER", "user").putString("PASSWORD", "secret").apply()
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, view).setup().get()
        activity.authPreference.sessionNumber = AppConstants.sessionThreshold + 1
        // Consent is known once the screen is up; the ads start as after the consent form.
        activity.refresh()
        // The ad loads asynchronously. The loop idles the looper and sleeps until an ad is held or
        // 15 s of wall time pass, and the !! below fails the test if none arrived.
        val end = System.currentTimeMillis() + 15_000
        while (AdManager.interstitialAd == null && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        val ad = AdManager.interstitialAd!!
        // Presses the erase button inside the browser fragment's view.
        fun erase() = activity.supportFragmentManager.findFragmentByTag("browser")!!.requireView()
            .findViewById<android.view.View>(R.id.erase)!!.performClick()

        // A premium user sees no ad: it stays held.
        BillingManager.isPremium = true
        erase()
        idle()
        assertSame(ad, AdManager.interstitialAd)
        // For a premium user, erasing leaves the same ad held and does not install AdShowCallback,
        // so the ad was not shown.
        assertFalse(ad.fullScreenContentCallback is AdShowCallback)

        BillingManager.isPremium = false
        // The first erase ended the VIEW session. A new session gives erase() a browser fragment
        // to act on.
        session.SessionManager.instance.createSession(session.Session.SOURCE_USER_ENTERED, "https://example.org/")
        idle()
        erase()
        // The show callback is in place as soon as the click returns. After idling, one review has
        // launched and the held ad is cleared.
        assertTrue(ad.fullScreenContentCallback is AdShowCallback)
        idle()
        assertEquals(1, RecordingReviews.launched)
        assertNull(AdManager.interstitialAd)
    }

    @Test
    fun aHeldInterstitialOnceClosedMakesWayForAFreshOne() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        // Loading with no callback fills AdManager.interstitialAd once the looper runs.
        AdManager.initiateAd(activity, null)
        idle()
        val used = AdManager.interstitialAd!!
        used.show(activity)
        idle()
        assertNotNull(AdManager.interstitialAd)
        // After the used ad is shown, a different ad is held in its place.
        assertNotSame(used, AdManager.interstitialAd)
    }

    @Test
    fun anAvailableUpdateStartsTheUpdateFlow() {
        // The factory flag is static, so finally clears it even if an assertion fails and later
        // tests see no update.
        AppUpdateManagerFactory.testUpdateAvailable(true)
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idle()
            // A recorded IntentSender request shows the activity started the update flow.
            assertNotNull(shadowOf(activity).lastIntentSenderRequest)
        } finally {
            AppUpdateManagerFactory.testUpdateAvailable(false)
        }
    }

    @Implements(ProxyController::class)
    class RecordingProxy {
        @Implementation
        fun setProxy(context: Context, host: String, port: Int) {
            // Records the arguments instead of touching any WebView.
            handed = host to port
        }

        companion object {
            /**
             * Holds the last host and port passed to setProxy.
             */
            var handed: Pair<String, Int>? = null
        }
    }

    @Implements(ReviewManagerFactory::class)
    class RecordingReviews {
        companion object {
            var launched = 0

            @JvmStatic
            @Implementation
            fun create(context: Context): ReviewManager = object : ReviewManager {
                override fun requestReviewFlow(): Task<ReviewInfo> = Tasks.forResult(
                    ReviewInfo::class.java.getDeclaredConstructor(String::class.java)
                        .apply { isAccessible = true }.newInstance(context.packageName))

                override fun launchReviewFlow(activity: android.app.Activity, reviewInfo: ReviewInfo): Task<Void> {
                    // Counts each launch and completes at once, so the code under test goes on as
                    // after a finished review.
                    launched++
                    return Tasks.forResult(null)
                }
            }
        }
    }
}
