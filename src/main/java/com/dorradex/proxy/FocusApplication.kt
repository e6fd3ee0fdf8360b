/*
 * Sets up the process at startup. It initializes startup helpers, analytics, default preferences,
 * a module load with its locale receiver, telemetry, session observers and an app-open ad check.
 * The class is its own observer of the session list and runs a WebView cleanup when that list is
 * null or empty. It is also an activity lifecycle callback that counts activities between start
 * and stop. Companion fields hold process-wide state: that count, and the ad load state that
 * AdVerifyCallback writes to.
 */
package com.dorradex.proxy

import app.ads.AdState
import app.ads.BooleanCallbackWrapper
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.StrictMode
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import auth.token.AuthHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dorradex.proxy.utils.AppAdOpenManager
import com.dorradex.proxy.webview.SystemWebView
import core.LogoutLiveDataObserver
import core.StartupInitializer
import device.DeviceUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.module.ModuleHolder
import observers.ChangeObserver
import search.DefaultSearchProvider
import session.SessionManager
import telemetry.TelemetrySettingsProvider
import io.reactivex.subjects.BehaviorSubject
import org.mozilla.telemetry.Telemetry
import org.mozilla.telemetry.TelemetryHolder
import org.mozilla.telemetry.config.TelemetryConfiguration
import org.mozilla.telemetry.net.HttpURLConnectionTelemetryClient
import org.mozilla.telemetry.ping.TelemetryCorePingBuilder
import org.mozilla.telemetry.ping.TelemetryMobileEventPingBuilder
import org.mozilla.telemetry.schedule.jobscheduler.JobSchedulerTelemetryScheduler
import org.mozilla.telemetry.serialize.JSONPingSerializer
import org.mozilla.telemetry.storage.FileTelemetryStorage

class FocusApplication : Application(), Observer<List<*>?>,
    Application.ActivityLifecycleCallbacks {

    /**
     * Called by the sessions LiveData registered in onCreate on every change, and once at
     * registration if the LiveData already holds a value.
     */
    override fun onChanged(sessions: List<*>?) {
        if (sessions == null || sessions.isEmpty()) {
            SystemWebView.performCleanup(this)
        }
    }

    override fun onCreate() {
        super.onCreate()

        StartupInitializer.initialize(this)

        AuthHelpers.defaultScheme = if (DeviceUtils.isInstantApp(this)) "https://" else "http://"

        var analytics = FirebaseAnalytics.getInstance(this)

        if (DeviceUtils.isInstantApp(this)) {
            analytics.setUserProperty("app_type", "instant")
            // This key is only set in the instant branch, so its value here is always true.
            FirebaseCrashlytics.getInstance().setCustomKey("InstantApp", DeviceUtils.isInstantApp(this))
        } else {
            analytics.setUserProperty("app_type", "installed")
        }

        // With readAgain false, the defaults from R.xml.settings are written only once, so values
        // the user has already changed are kept.
        PreferenceManager.setDefaultValues(this, R.xml.settings, false)

        // An exception from getting the module or registering the receiver is dropped, so startup
        // goes on without locale-change handling.
        try {
            val module = ModuleHolder.getModule()
            // load runs on a background coroutine, so it may still be running while the receiver
            // is registered and the rest of onCreate runs. Its failure is swallowed there.
            GlobalScope.launch { try { module.load(this@FocusApplication) } catch (e: Exception) { } }
            val broadcastReceiver = module.localeChangeReceiver
            this.registerReceiver(broadcastReceiver, IntentFilter(Intent.ACTION_LOCALE_CHANGED))
        } catch (e: Exception) {
        }

        // Disk writes are allowed for the whole telemetry setup, and the finally restores the
        // earlier policy even if a step throws.
        val oldPolicy = StrictMode.allowThreadDiskWrites()
        try {
            val resources = resources
            val reportUncaughtExceptions: Boolean
            // Reads are relaxed on top of the writes-allowed policy, and oldPolicy2 returns the
            // thread to that writes-allowed state.
            val oldPolicy2 = StrictMode.allowThreadDiskReads()
            // The one telemetry preference, false when unset, controls both collection and upload,
            // so telemetry stays off until the user enables it.
            reportUncaughtExceptions = try {
                PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                    this.resources.getString(R.string.pref_key_telemetry), false
                )
            } finally {
                StrictMode.setThreadPolicy(oldPolicy2)
            }
            val configuration = TelemetryConfiguration(this)
            configuration.setServerEndpoint("https://incoming.telemetry.mozilla.org")
            configuration.setAppName("Focus")
            configuration.setUpdateChannel("release")
            configuration.setPreferencesImportantForTelemetry(
                *arrayOf(
                    resources.getString(R.string.pref_key_search_engine),
                    resources.getString(R.string.pref_key_privacy_block_ads),
                    resources.getString(R.string.pref_key_privacy_block_analytics),
                    resources.getString(R.string.pref_key_privacy_block_social),
                    resources.getString(R.string.pref_key_privacy_block_other),
                    resources.getString(R.string.pref_key_performance_block_javascript),
                    resources.getString(R.string.pref_key_performance_enable_cookies),
                    resources.getString(R.string.pref_key_performance_block_webfonts),
                    resources.getString(R.string.pref_key_secure),
                    resources.getString(R.string.pref_key_default_browser),
                    resources.getString(R.string.pref_key_autocomplete_preinstalled),
                    resources.getString(R.string.pref_key_autocomplete_custom)
                )
            )
            configuration.setSettingsProvider(TelemetrySettingsProvider(this))
            configuration.setCollectionEnabled(reportUncaughtExceptions)
            configuration.setUploadEnabled(reportUncaughtExceptions)
            val serializer = JSONPingSerializer()
            val storage = FileTelemetryStorage(configuration, serializer)
            val client = HttpURLConnectionTelemetryClient()
            val scheduler = JobSchedulerTelemetryScheduler()
            // Combines the configuration, file storage with the JSON serializer, the HTTP client
            // and the job scheduler into one telemetry instance.
            val telemetry = Telemetry(configuration, storage, client, scheduler)
            telemetry.addPingBuilder(TelemetryCorePingBuilder(configuration))
            telemetry.addPingBuilder(TelemetryMobileEventPingBuilder(configuration))
            val searchProvider = DefaultSearchProvider(this)
            // Throws if the core ping builder added just above is missing.
            telemetry.setDefaultSearchProvider(searchProvider)
            // Reached only if every step above succeeded; an exception skips this line, runs the
            // finally and leaves onCreate.
            TelemetryHolder.set(telemetry)
        } finally {
            StrictMode.setThreadPolicy(oldPolicy)
        }
        // Of all the lifecycle callbacks, only onActivityStarted and onActivityStopped do
        // anything.
        registerActivityLifecycleCallbacks(this)

        val sessionManager = SessionManager.instance
        val appLiveData = sessionManager.sessions
        // observeForever has no lifecycle owner, so these three observers stay attached for the
        // life of the process; the last one is this class, which drives onChanged.
        appLiveData.observeForever(LogoutLiveDataObserver(this))
        appLiveData.observeForever(ChangeObserver())
        appLiveData.observeForever(this)

        val sessLiveData = sessionManager.customTabSessions
        // Custom tab sessions get only a ChangeObserver, so an empty custom tab list never
        // triggers the WebView cleanup.
        sessLiveData.observeForever(ChangeObserver())


        val appAdOpenManager = AppAdOpenManager(this)
        val verifyAdCallback: (Boolean) -> Unit = AdVerifyCallback
        try {
            // If an ad is already present, LOADED is published at once; verifyOpenAd still runs
            // with the same callback, so the state may be published again.
            if (null != appAdOpenManager.appOpenAd) {
                verifyAdCallback?.let {
                    it(true)
                }
            }

            appAdOpenManager.verifyOpenAd(BooleanCallbackWrapper(verifyAdCallback))

        } catch (e: Exception) {
            // Any exception from the ad check is reported instead of stopping startup.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        // The count rises on start and falls on stop; for example, two started activities with one
        // later stopped leaves 1.
        ++activeActivityCount
    }

    override fun onActivityStopped(activity: Activity) {
        --activeActivityCount
    }

    companion object {

        /**
         * JvmField exposes these as static fields for Java callers.
         */
        @JvmField
        var activeActivityCount = 0

        /**
         * Starts at NONE and replays the latest state to each new subscriber, so a late subscriber
         * still sees LOADED or FAILED.
         */
        @JvmField
        val adLoadState: BehaviorSubject<AdState> =
            BehaviorSubject.createDefault(AdState.NONE)
    }
}
