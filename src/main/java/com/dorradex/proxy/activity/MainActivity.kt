/*
 * MainActivity hosts the browser screen. It swaps a BrowserFragment or a UrlInputFragment into
 * R.id.container, builds the web view whenever a BrowserView tag is inflated, and sends back
 * presses through the tab sheet, the URL overlay, the web history and an exit dialog. onCreate
 * wires up consent, billing, remote config and session observers, then either starts the ad setup
 * or tries a silent sign-in, depending on whether the auth session is valid. initAds picks between
 * a premium path, which applies a proxy read from remote config through initializeProxy, and an ad
 * path, which starts a timeout job and a delayed banner setup that share one BooleanRef.
 * AppUtils.proxyState links the two paths, and the Rx subjects publish connectivity and native ad
 * status while the held subscriptions are disposed in onDestroy.
 */
package com.dorradex.proxy.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.widget.Toast

import app.ui.ActionAdapter
import ads.AppExitAction
import ads.BannerAdSetup
import ads.BillingQueryHandler
import ads.EntryComparator
import ads.MainActivityRefresher
import ads.MainActivityViewHider
import ads.MainAdsInitializer
import ads.MainInitTimeoutJob
import ads.MainProxyInitLogger
import ads.NativeAdListener
import ads.NativeAdRequester
import ads.NativeCalroNiaLoader
import ads.UpdateStateListener
import ads.WaitDelayCoroutine
import ads.WebDataClearObserver
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.preference.PreferenceManager
import app.ui.progress.BaseCompatHolder
import billing.BillingConnectionListener
import billing.BillingManager
import app.billing.PurchaseDetailsHandler
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.dorradex.proxy.R
import com.dorradex.proxy.data.Connectivity
import com.dorradex.proxy.data.NativeAdStatus
import com.dorradex.proxy.webview.SystemWebView
import eligibility.AdsEligibility
import config.AppConstants
import calronia.ExitAppDialogFragment
import app.browser.ui.BrowserFragment
import app.browser.ui.UrlInputFragment
import helpers.CoroutineHelper
import intents.SafeIntent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import crash.CrashReporter
import metrics.BrowserTelemetry
import org.mozilla.telemetry.TelemetryHolder
import org.mozilla.telemetry.event.TelemetryEvent
import ads.RemoteConfigCompleteListener
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import search.SearchEngineManager
import search.SearchEngineStore
import session.SessionManager
import startup.StartupCache
import startup.StartupCacheLoader
import tabs.TabSheetFragment
import app.util.AppUtils
import app.ads.ConsentManager
import app.ads.PrefsHelper
import utils.ProxyController
import web.browser.BrowserView
import web.browser.WebViewSettings
import java.util.Locale
import java.util.concurrent.Executors

open class MainActivity : BaseCompatHolder() {

    /**
     * Created in onCreate before any consent call, and given a MainActivityRefresher as
     * onConsentDone; reading it earlier throws because it is lateinit.
     */
    lateinit var consentUtil: ConsentManager
    /**
     * This class never assigns these three subscriptions; it only disposes them through
     * disposeSubscriptions in onDestroy.
     */
    var disposable: Disposable? = null
    var pendingSubscription: Disposable? = null
    var bannerAdSubscription: Disposable? = null
    /**
     * Set from R.id.background in onCreate and made visible just before the non-premium exit
     * dialog is shown.
     */
    var backgroundView: View? = null
    /**
     * True while the consent form from openAgreementScreen is open; onStop skips the telemetry
     * upload while it is set.
     */
    var agreementInProgress = false
    var nativeAdView: NativeAdView? = null
    /**
     * Destroyed in disposeSubscriptions together with the disposables.
     */
    var nativeAd: NativeAd? = null
    /**
     * Built and connected in onCreate with purchasesListener as its purchase listener.
     */
    lateinit var billingClient: BillingClient

    /**
     * Created on first access with the no-argument constructor, so it binds to the looper of the
     * thread that first reads it.
     */
    val mainHandler by lazy { Handler() }

    /**
     * Resolves the current session UUID through sessionManager and throws IllegalAccessError when
     * the UUID is null or no session matches it, so callers such as showBrowser need an active
     * session.
     */
    open fun currentSession() =
        sessionManager.currentSessionUuid?.let { sessionManager.getSessionByUuid(it) }
            ?: throw IllegalAccessError("There's no active session")


    val sessionManager = SessionManager.instance
    /**
     * After a successful sign-in, the ad or proxy setup runs through initAds.
     */
    final override fun onSignInSuccess() {
        Log.d("MainActivityTAG", "onCompleteAuth: ")
        val browserFragment = supportFragmentManager.findFragmentByTag("browser") as BrowserFragment?

        fun reload(stillAuthenticated: Boolean) =
            browserFragment?.webView?.reload()
        initAds()
    }

    /**
     * Null or already disposed targets are skipped, so disposing the same subscription twice does
     * nothing.
     */
    fun disposeQuietly(target: Disposable?) {
        if (target != null && !target.isDisposed()) {
            target.dispose()
        }
    }

    /**
     * Premium users go straight to initializeProxy. Others get MainAdsInitializer invoked with
     * false when ads can't load; otherwise a timeout job and a delayed banner setup start and race
     * on the shared flag.
     */
    fun initAds() {

        Log.d("RealIp_MainActivity", "initAds")
        if (BillingManager.isPremium) {
            initializeProxy(MainProxyInitLogger)
        } else {
            val refresher = MainAdsInitializer(this)
            if (!AdsEligibility.canLoadAds(this)) {
                refresher.invoke(false)
            } else {
                // Shared between the timeout job and the delayed setup
                val timeout = Ref.BooleanRef()
                // GlobalScope isn't tied to this activity's lifecycle, so the timeout job keeps
                // running even if the activity is destroyed first.
                val timeoutJob = CoroutineHelper.launchIn(
                    GlobalScope, MainInitTimeoutJob(
                        timeout, this, refresher
                    )::invoke
                )
                Log.d("SUB_TAG", "initAds")
                // A proxy set by initializeProxy (proxyState 2) is reset here and marked 4. A later
                // initializeProxy call will then apply the proxy again.
                if (AppUtils.proxyState == 2) {
                    try {
                        ProxyController.reset()
                        AppUtils.proxyState = 4
                    } catch (e: Exception) {
                        Log.e("initProxy", "Unable to reset proxy", e)
                    }
                }
                // The banner setup gets the same timeout flag, job and refresher as the timeout
                // job, so both sides see which one finished first.
                val bannerSetup = BannerAdSetup(
                    this, timeout, timeoutJob, refresher
                )
                // The banner setup is handed to WaitDelayCoroutine with a 500 ms argument, also in
                // GlobalScope.
                CoroutineHelper.launchIn(GlobalScope, WaitDelayCoroutine(500L, this, bannerSetup)::waitDelay)
                Log.d("initProxy", "onRemoteCompleted OnNext: $this")
            }
        }
    }

    /**
     * Reads proxy_host and proxy_port from the activated remote config (or the defaults set in
     * fetchRemoteConfig) and applies them through ProxyController. onResult gets true only after
     * setProxy returns normally.
     */
    fun initializeProxy(onResult: ((Boolean) -> Unit)?) {
        // proxyState 2 or 3 means the proxy is treated as already handled. The callback then gets
        // false and no remote config is read.
        if (AppUtils.proxyState == 2 || AppUtils.proxyState == 3) {
            onResult?.invoke(false)
        } else {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val host = remoteConfig.getString("proxy_host")
            // getLong is narrowed with toInt, which keeps the low 32 bits; any real port number (0
            // to 65535) passes through unchanged.
            val port = remoteConfig.getLong("proxy_port").toInt()

            Log.d("initProxy", "[initializeProxy] HOST=$host POST=$port")
            try {
                ProxyController.setProxy(applicationContext, host, port)
                // Set to 2 only when setProxy returns normally, so a throwing call leaves proxyState
                // unchanged and the callback gets false.
                AppUtils.proxyState = 2
            } catch (e: Exception) {
                e.printStackTrace()
                onResult?.invoke(false)
                return
            }
            onResult?.invoke(true)
        }
    }


    /**
     * Sets a 5-second minimum fetch interval and XML defaults, then fetches and activates. The
     * completion listener is registered with this activity, so the Tasks API removes it in onStop
     * and onComplete is not called after that.
     */
    fun fetchRemoteConfig(onComplete: (Boolean) -> Unit) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(5)
            .build()
        // Both setters are asynchronous and are not awaited before fetchAndActivate starts.
        remoteConfig.setConfigSettingsAsync(settings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        Log.d("MainActivityTAG", "initRemoteConfig: fetchAndActivate")
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this, RemoteConfigCompleteListener(remoteConfig, this, onComplete))
    }

    /**
     * Marks the agreement as in progress and asks ConsentManager for consent. When it finishes, a
     * valid session only refreshes remote config with an empty callback; otherwise a silent
     * sign-in is tried, and the flag is then cleared.
     */
    fun openAgreementScreen() {

        try {

            agreementInProgress = true
            consentUtil.requestConsent {
                val isSessionValid = authPreference.isSessionValid()
                if (isSessionValid) {
                    fetchRemoteConfig {}
                } else {
                    trySilentSignIn()
                }
                agreementInProgress = false
            }
        } catch (e: Exception) {
            Log.d("MainActivityTAG", "openAgreementScreen: Exception")
        }
    }

    /** The session list has sessions: the current one is shown. */
    fun onListLoaded() = showBrowser()

    /**
     * Does nothing when the fragment tagged "browser" already shows the current session's id.
     * Otherwise it replaces the container with a new BrowserFragment that gets the session UUID
     * under "sessionUUID".
     */
    fun showBrowser() {
        val session = currentSession()
        val fragmentManager = supportFragmentManager
        val browserFragment = fragmentManager.findFragmentByTag("browser") as BrowserFragment?
        if (browserFragment != null
            && browserFragment.session.id.equals(session.id)
        ) {
            // this fragment already exists
            return
        }

        val transaction = fragmentManager.beginTransaction()
        val arguments = Bundle()
        arguments.putString("sessionUUID", session.id)
        val fragment = BrowserFragment()
        fragment.arguments = arguments

        // Replacing under the tag "browser" is what lets the back callback, showUrlInputScreen and
        // this method find the fragment again.
        transaction.replace(R.id.container, fragment, "browser")
        // commit throws IllegalStateException if it runs after the activity has saved its state.
        transaction.commit()
    }

    /**
     * Order matters here: the back callback and consentUtil are set up before any path that reads
     * them, the content view is set before findViewById, and the auth check runs before the
     * billing and remote config setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses are handled in a fixed order: a visible tab sheet, then a visible URL
        // overlay, then the browser's history or erase, then closing the task for premium users,
        // and finally the exit dialog with a native ad.
        onBackPressedDispatcher.addCallback {
            val fragmentManager = supportFragmentManager
            val tabSheet = fragmentManager.findFragmentByTag("tab_sheet") as TabSheetFragment?
            if (tabSheet != null && tabSheet.isVisible) {
                tabSheet.onBackPressed()
                TelemetryEvent.create("action", "hide", "tabs_tray").queue()
                return@addCallback
            }
            val urlInputFragment = fragmentManager.findFragmentByTag("url_input") as UrlInputFragment?
            if (urlInputFragment != null && urlInputFragment.isVisible && urlInputFragment.isOverlay()) {
                urlInputFragment.animateAndDismiss()
                return@addCallback
            }
            val browserFragment = fragmentManager.findFragmentByTag("browser") as BrowserFragment?
            if (browserFragment != null && browserFragment.isVisible) {
                // Web history is consumed first; the session is erased only when the web view
                // can't go back.
                if (browserFragment.currentWebView()?.canGoBack() == true) {
                    browserFragment.currentWebView()?.goBack()
                } else if (!browserFragment.requireActivity().isFinishing
                    && browserFragment.isAdded && !browserFragment.isRemoving
                ) {
                    // Sources 1 and 6 also show the exit dialog and an erase toast after erasing;
                    // any other source only erases and logs "erase_home".
                    val source = browserFragment.session.source
                    if (source != 1 && source != 6) {
                        val event = TelemetryEvent.create("action", "click", "back_button", "erase_home")
                        BrowserTelemetry.appendSessionExtras(event)
                        event.queue()
                        browserFragment.erase()
                    } else {
                        val event = TelemetryEvent.create("action", "click", "back_button", "erase_app")
                        BrowserTelemetry.appendSessionExtras(event)
                        event.queue()
                        browserFragment.erase()
                        val mainActivity = browserFragment.requireActivity() as MainActivity
                        val dialogFragment = ExitAppDialogFragment()
                        dialogFragment.exitCallback = AppExitAction(mainActivity)
                        dialogFragment.show(
                            browserFragment.requireActivity().supportFragmentManager,
                            ExitAppDialogFragment::class.java.simpleName
                        )
                        Toast.makeText(browserFragment.context, R.string.feedback_erase, Toast.LENGTH_SHORT).show()
                    }
                }
            } else if (BillingManager.isPremium) {
                // finishAffinity closes every activity of this task below and including this one.
                finishAffinity()
            } else {
                // The background view is shown behind the dialog before it appears.
                backgroundView?.let {
                    CoroutineHelper.setVisible(it, true)
                }

                // The dialog reads native ad status from nativeAdStatus, a BehaviorSubject, so it
                // receives the latest status even if the ad finished loading before it subscribed.
                val dialogFragment =
                    ExitAppDialogFragment().apply {
                        statusSubject = nativeAdStatus
                        dismissCallback = MainActivityViewHider(this@MainActivity)
                        adLoadedHandler = NativeAdRequester(this@MainActivity)
                        exitCallback = AppExitAction(this@MainActivity)
                    }
                // Showing the dialog is skipped while the activity is finishing.
                if (!isFinishing) {
                    dialogFragment.show(
                        fragmentManager,
                        ExitAppDialogFragment::class.java.simpleName
                    )
                }
            }
        }
        Log.d("RealIp_MainActivity", "OnCreate Main")
        consentUtil = ConsentManager(this)

        consentUtil.onConsentDone = MainActivityRefresher(this)
        val prefs = PrefsHelper.getInstance(this)
        // FLAG_SECURE is added here when the secure preference is on; onResume checks it again and
        // can also clear it.
        if (prefs.preferences.getBoolean(prefs.getPreferenceKey(R.string.pref_key_secure), false)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        val decorView = window.decorView
        // These flags let the layout extend under the status bar while keeping insets stable.
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        setContentView(R.layout.activity_main)

        backgroundView = findViewById(R.id.background)
        val safeIntent = SafeIntent(intent)

        if (safeIntent.isLauncherIntent()) {
            val event = TelemetryEvent.create("action", "click", "app_icon", "open")
            BrowserTelemetry.appendSessionExtras(event)
            event.queue()
        }

        // Intents re-delivered from the recents screen are not handled again
        if ((safeIntent.unsafe.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0
            && savedInstanceState == null
            && !AppUtils.isInstantApp(this)
        ) {
            // The session manager opens or routes the session named by the intent.
            sessionManager.handleIntent(this, safeIntent)
        }
        // handle session selected or terminated
        (if (this is CustomTabActivity)
            sessionManager.customTabSessions
        else sessionManager.sessions).observe(
            this,
            WebDataClearObserver(this)
        )

        // The startup cache is loaded once per process, on a single background thread, only if no
        // instance exists yet.
        if (StartupCache.instance == null) {
            val executor = Executors.newSingleThreadExecutor()
            executor.execute(
                StartupCacheLoader(this)
            )
            // The thread ends once the loader has run.
            executor.shutdown()
        }
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val firstOpenKey = "isFirstOpen"
        // The first-open flag is written only after DuckDuckGo is found and set as the default.
        val firstOpenDone = sharedPreferences.getBoolean(firstOpenKey, false)
        if (!firstOpenDone) {
            //Here the default Search engine will be set to duck duck go
            val searchEngines = SearchEngineManager.getInstance().getSearchEngines(this)
                .sortedWith(EntryComparator())
            // After sorting with EntryComparator, indexOfLast picks the last engine named exactly
            // "DuckDuckGo" when there are duplicates.
            val duckDuckGoIndex = searchEngines.indexOfLast { se -> se.name == "DuckDuckGo" }
            // If no engine has that name, the flag stays false, so this check runs again on the
            // next launch.
            if (duckDuckGoIndex != -1) {
                     PreferenceManager.getDefaultSharedPreferences(this)
                         .edit()
                         .putBoolean(firstOpenKey, true)
                         .apply()
                    //Set Duck Duck Go as Default Search Engine
                    val duckDuckGo = searchEngines[duckDuckGoIndex]
                    PrefsHelper.getInstance(this).setDefaultSearchEngine(duckDuckGo)
                    val source: String
                    val isCustom = SearchEngineStore.isCustomSearchEngine(this, duckDuckGo.identifier)
                    // isCustom is true for a custom engine, which is reported as "custom".
                    // Anything else is "bundled".
                    if (isCustom) {
                        source = "custom"

                    } else {
                        source = "bundled"
                    }

                    val event = TelemetryEvent.create("action", "save", "search_engine_setting")
                    event.extra("source", source)
                    event.queue()

            }

        }

        // The device display language is logged to the crash reporter.
        CrashReporter.getInstance().log("HASH App_Lanaguage=" + Locale.getDefault().getDisplayLanguage())
        Log.d("RealIp_MainActivity", "verifyAuth")
        val sessionValid = authPreference.isSessionValid()
        if (sessionValid) {
            initAds()
        } else {
            trySilentSignIn()
        }
        Log.d("CashIAP", "listenerIAP")
        // purchasesListener is a property initializer, so it already exists when onCreate builds
        // the client.
        val client = BillingClient.newBuilder(this).setListener(purchasesListener).enablePendingPurchases().build()
        billingClient = client
        // Once connected, BillingQueryHandler runs with this activity through
        // BillingConnectionListener.
        client.startConnection(BillingConnectionListener(client, BillingQueryHandler(this)))

        if (authPreference.sessionNumber < 2) {
            authPreference.sessionNumber = authPreference.sessionNumber + 1
        } else {
            // The notification permission exists only from API 33 (TIRAMISU), so older devices
            // skip the request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionLauncher.launch(
                        Manifest.permission.POST_NOTIFICATIONS
                    )


            }
        }
        
        consentUtil.checkConsentInfo {}
        // After each remote config fetch completes, the Play Core app update info is requested and
        // passed to UpdateStateListener.
        fetchRemoteConfig {
            val appUpdateManager = AppUpdateManagerFactory.create(this)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            val onUpdateInfo = UpdateStateListener(appUpdateManager, this)
            appUpdateInfoTask.addOnSuccessListener { onUpdateInfo(it) }
        }
        authPreference.sessionNumber = authPreference.sessionNumber + 1
        // The counter wraps to 0 once it passes 1000, so a count of 1001 becomes 0 and the
        // permission branch is skipped again for two launches.
        if (authPreference.sessionNumber > 1000) {
            authPreference.sessionNumber = 0
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * which registerForActivityResult requires.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {

    }

    /**
     * The inflater asks the activity for each view. A BrowserView tag becomes a configured
     * SystemWebView; every other name falls through to the default inflation.
     */
    final override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
            if (name == BrowserView::class.java.name) {
                val systemWebView =
                    SystemWebView(this, attrs)
                systemWebView.settings.also {
                    with(systemWebView) {
                        isVerticalScrollBarEnabled = true
                        isHorizontalScrollBarEnabled = true
                    }
                    // JavaScript and DOM storage are on, while file, content and universal file
                    // URL access stay off.
                    it.javaScriptEnabled = true
                    with(it) {
                        domStorageEnabled = true
                        builtInZoomControls = true
                        displayZoomControls = false
                        loadWithOverviewMode = true
                        layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                        allowFileAccess = false
                        allowFileAccessFromFileURLs = false
                        allowUniversalAccessFromFileURLs = false
                        // The user agent starts with the Android release, for example "Mozilla/5.0
                        // (Linux; Android R) ". The default agent's device segment is dropped and
                        // the app token "name/version" is inserted before the Chrome token.
                        userAgentString = userAgentString.let { defaultUserAgent ->
                            // Rebuild the user agent around the default one
                            val userAgentBuilder =
                                StringBuilder("Mozilla/5.0").apply {
                                    append(" (Linux; Android ")
                                    append(Build.VERSION.RELEASE)
                                    append(") ")
                                }
                            val versionName =
                                try {
                                    packageManager.getPackageInfo(
                                        packageName,
                                        0
                                    ).versionName
                                } catch (e: PackageManager.NameNotFoundException) {
                                    // A missing package info fails view creation with
                                    // IllegalStateException instead of building an agent without a
                                    // version.
                                    throw IllegalStateException(
                                        "Unable find package details for Focus",
                                        e
                                    )
                                }
                            val appToken = AppConstants.userAgentAppName + "/" + versionName

                            // Without "AppleWebKit", the tail starts two characters after the
                            // first ")". For "abc", which has no ")", indexOf gives -1, so
                            // startIndex becomes 1; 1 < 3, and the tail is "bc".
                            var startIndex = defaultUserAgent.indexOf("AppleWebKit")
                            var presented = startIndex != -1
                            if (!presented) {
                                startIndex = defaultUserAgent.indexOf(")") + 2
                                presented = startIndex < defaultUserAgent.length
                            }
                            val suffix = if (presented) {
                                // Splitting on single spaces; dropLastWhile removes empty parts
                                // left by trailing spaces so the join adds no extra space.
                                val parts =
                                    defaultUserAgent.substring(startIndex).split(" ")
                                        .dropLastWhile { part -> part.isEmpty() }
                                        .toTypedArray()

                                // The app token goes right before the Chrome token, or at the end
                                val chromeIndex = parts.indexOfFirst { part -> part.startsWith("Chrome") }
                                // For "AppleWebKit/A Version/B Chrome/C Mobile Safari/D", the
                                // Chrome part becomes "App/V Chrome/C"; with no Chrome token, "
                                // App/V" is added at the end.
                                if (chromeIndex != -1) {
                                    parts[chromeIndex] = appToken + " " + parts[chromeIndex]
                                    TextUtils.join(" ", parts)
                                } else {
                                    TextUtils.join(" ", parts) + " " + appToken
                                }
                            } else appToken
                            userAgentBuilder.append(suffix).toString()
                        }
                        allowContentAccess = false
                        // No caching, no database, no saved form data or passwords, no automatic
                        // window opening and no geolocation for this web view.
                        cacheMode = WebSettings.LOAD_NO_CACHE
                        databaseEnabled = false
                        javaScriptCanOpenWindowsAutomatically = false
                        setGeolocationEnabled(false)
                        saveFormData = false
                        savePassword = false
                    }
                    // WebViewSettings.applySettings runs last, so it can override any setting made
                    // above.
                    WebViewSettings.applySettings(
                        this,
                        it,
                        systemWebView
                    )
                }
                systemWebView
            } else {
                super.onCreateView(name, context, attrs)
            }

    /**
     * The native ad is destroyed first, then the three disposables are disposed, each one skipped
     * when null or already disposed.
     */
    private fun disposeSubscriptions() {
        nativeAd?.destroy()
        disposeQuietly(bannerAdSubscription)
        disposeQuietly(disposable)
        disposeQuietly(pendingSubscription)
    }

    final override fun onDestroy() {
        disposeSubscriptions()
        super.onDestroy()
    }

    /**
     * Unlike onCreate, every new intent goes to the session manager without the history or
     * saved-state checks; telemetry then follows the action.
     */
    final override fun onNewIntent(unsafeIntent: Intent) {
        Log.d("MainActivityTAG", "onNewIntent: ")
        super.onNewIntent(unsafeIntent)


        val safeIntent = SafeIntent(unsafeIntent)
        sessionManager.handleIntent(this, safeIntent)
        val action = safeIntent.unsafe.action
        if ("open" == action) {
            // track when the user clicks app-icon from notification
            val event = TelemetryEvent.create("action", "click", "notification_action", "open")
            BrowserTelemetry.appendSessionExtras(event)
            event.queue()
        }

        // "erase" removes every session. When both extras are set, the shortcut event is logged
        // and the notification event is not.
        if ("erase" == action) {
            val fromShortcut = safeIntent.getBooleanExtra("shortcut", false)
            val fromNotification = safeIntent.getBooleanExtra("notification", false)
            SessionManager.instance
                .removeAllSessions()
            if (fromShortcut) {
                // track when the user deletes history from shortcut
                val event = TelemetryEvent.create("action", "click", "shortcut", "erase")
                BrowserTelemetry.appendSessionExtras(event)
                event.queue()
            } else if (fromNotification) {
                // track when the user deletes history from notification and the opens app-icon
                val event = TelemetryEvent.create(
                    "action",
                    "click",
                    "notification_action",
                    "erase_open"
                )
                BrowserTelemetry.appendSessionExtras(event)
                event.queue()
            }

        }

        // A launcher intent arriving here, in a running activity, is logged as "resume", not
        // "open".
        if (safeIntent.isLauncherIntent()) {
            // track when the user clicks app-icon from push notification
            val event = TelemetryEvent.create("action", "click", "app_icon", "resume")
            BrowserTelemetry.appendSessionExtras(event)
            event.queue()
        }
    }

    override fun onPause() {
        Log.d("MainActivityTAG", "onPause: ")


        // Web data is cleared only when the activity is really finishing, not on every pause.
        if (isFinishing) {
            SystemWebView.clearWebData(this)
        }

        super.onPause()


        TelemetryHolder.get().recordSessionEnd()
        // The foreground average is sent and reset only when at least one foreground was counted.
        if (BrowserTelemetry.foregroundCount > 0) {
            val event = TelemetryEvent.create("action", "foreground", "browser")
            event.extra("average", BrowserTelemetry.foregroundAverage.toString())
            event.queue()
            BrowserTelemetry.foregroundCount = 0
            BrowserTelemetry.foregroundAverage = 0.0
        }
        TelemetryEvent.create("action", "background", "app").queue()
    }

    final override fun onResume() {
        // Exceptions thrown by super.onResume are printed and swallowed, so the telemetry below
        // still runs.
        try {
            super.onResume()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        TelemetryHolder.get().recordSessionStart()
        TelemetryEvent.create("action", "foreground", "app").queue()

        if (sessionManager.sessions.value.size == 0) {
            Log.d("2 NumberOf", "sessionManager ${sessionManager.sessions.value.size}")
            // Setting a Firebase user property to null clears it, and this is done only while
            // there are no sessions.
            FirebaseAnalytics.getInstance(this).setUserProperty("home", null)
        }
        val prefs = PrefsHelper.getInstance(this)
        // FLAG_SECURE follows the current preference both ways, so a setting changed while paused
        // applies on return.
        if (prefs.preferences.getBoolean(prefs.getPreferenceKey(R.string.pref_key_secure), false)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    final override fun onStop() {
        Log.d("MainActivityTAG", "onStop: ")
        super.onStop()
        // While the consent form is open, no core or event pings are queued or uploaded.
        if (!agreementInProgress) {
            Log.d("MainActivityTAG", "stopMainActivity: ")

            val telemetry = TelemetryHolder.get()
            telemetry.queuePing("core")
            telemetry.queuePing("mobile-event")
            telemetry.scheduleUpload()
        }
    }

    /** Called when the consent form is dismissed: starts the ads, or signs in first. */
    fun refresh() {
        // This is the same check onCreate and onNetworkChanged use: a valid session starts
        // initAds; otherwise a silent sign-in runs.
        if (authPreference.isSessionValid()) initAds() else trySilentSignIn()
    }

    fun loadNativeAd(onResult: (Boolean) -> Unit) = refreshNativeCalroNia(this, onResult)

    /**
     * On the premium, ineligible and exception paths, onResult(false) is called and
     * onAdFailedToLoad is pushed. On the load path, the result comes from NativeAdListener and
     * ActionAdapter.
     */
    fun refreshNativeCalroNia(activity: MainActivity, onResult: (Boolean) -> Unit) {
        try {
            if (BillingManager.isPremium) {
                onResult(false)
                activity.nativeAdStatus.onNext(NativeAdStatus.onAdFailedToLoad)
            } else {
                Log.d("nativeAd", "refreshNativeCalroNia: ")
                if (!AdsEligibility.canLoadAds(activity)) {
                    onResult(false)
                    activity.nativeAdStatus.onNext(NativeAdStatus.onAdFailedToLoad)
                } else {
                    // The exit native ad unit is requested; ActionAdapter gets the loaded ad and
                    // NativeAdListener reports the outcome through onResult.
                    AdLoader.Builder(activity, AppConstants.exitNativeAdId)
                        .forNativeAd(ActionAdapter(activity))
                        .withAdListener(NativeAdListener(activity, onResult))
                        .build()
                        .also {
                            // Main.immediate runs the load right away when already on the main
                            // thread, otherwise it posts to it.
                            CoroutineHelper.launchIn(
                                CoroutineScope(Dispatchers.Main.immediate),
                                NativeCalroNiaLoader(it)::load
                            )
                        }
                }
            }
        } catch (e: Exception) {
            // Any exception while building or starting the loader is recorded and reported as a
            // failed load.
            val crashReporter = CrashReporter.getInstance()
            crashReporter.recordException(e)
            onResult(false)
            activity.nativeAdStatus.onNext(NativeAdStatus.onAdFailedToLoad)
        }
    }

    /**
     * connectivityState has no replay, so subscribers see only later changes; nativeAdStatus
     * replays its latest value.
     */
    val connectivityState = PublishSubject.create<Connectivity>()
    val nativeAdStatus = BehaviorSubject.create<NativeAdStatus>()
    /**
     * Initialized during construction, before onCreate passes it to the billing client.
     */
    val purchasesListener = PurchaseDetailsHandler(this)
    /**
     * On connect, connectivity is published and remote config is refetched; non-premium users then
     * get the consent check, followed by initAds or a silent sign-in. On disconnect, only
     * Connectivity.none is published.
     */
    final override fun onNetworkChanged(connected: Boolean) {
        Log.d("MainActivityTAG", "onNetworkChanged: $connected")

        if (connected) {
            connectivityState.onNext(Connectivity.connected)
            fetchRemoteConfig {
                if (!BillingManager.isPremium) {
                    authPreference.cleanSessionForFirstOpen()
                    // With consent skipped, the flow continues to the auth check; otherwise the
                    // consent form opens and resumes the flow from its own callback.
                    if (consentUtil.consentSkipped) {
                        Log.d(
                            "TAG",
                            "checkAgreement: isAgreementAccepted success it=${consentUtil}.isAgreementChecked"
                        )
                        //login check
                        Log.d("MainActivityTAG", "isSessionValid ${authPreference.isSessionValid()}")

                        if (authPreference.isSessionValid()) {
                            initAds()
                        } else {
                            trySilentSignIn()
                        }
                    } else {

                        Log.d("TAG", "checkAgreement: isAgreementAccepted failure ")
                        openAgreementScreen()

                    }
                }
            }
        } else {
            connectivityState.onNext(Connectivity.none)
        }

    }

    /**
     * When a browser fragment exists, an erase toast is shown, and BadTokenException from a
     * detached window is only logged; the container is then replaced with a fresh UrlInputFragment
     * tagged "url_input".
     */
    fun showUrlInputScreen(activity: MainActivity) {
        val fragmentManager = activity.supportFragmentManager
        val browserFragment = fragmentManager.findFragmentByTag("browser") as BrowserFragment?
        val isShowingBrowser = browserFragment != null
        if (!activity.isFinishing && isShowingBrowser) {
            try {
                Toast.makeText(
                    activity,
                    R.string.feedback_erase,
                    activity.resources.getInteger(R.integer.erase_snackbar_delay)
                )
                    .show()
            } catch (e: WindowManager.BadTokenException) {
                Log.e("MainActivityTAG", "showUrlInputScreen $e")
            }
        }
        val transaction = fragmentManager.beginTransaction()
        // Only animate the erase when the browser is in the foreground
        if (isShowingBrowser && browserFragment != null && browserFragment.isResumed) {
            // Only the exit animation of the outgoing browser is set; the other three slots stay
            // at 0, meaning no animation.
            transaction.setCustomAnimations(0, R.anim.erase_animation, 0, 0)
        }

        val fragment = UrlInputFragment()
        fragment.arguments = Bundle()
        transaction.replace(R.id.container, fragment, "url_input")
        transaction.commit()

    }


    /**
     * JvmStatic exposes these helpers as static methods for Java callers; each one forwards to the
     * given activity.
     */
    companion object {
        const val ZERO = 0

        /** The session list is empty: the URL input comes back. */
        @JvmStatic
        fun onListEmpty(activity: MainActivity) = activity.showUrlInputScreen(activity)

        /**
         * Forwards to refreshNativeCalroNia on the same activity with the same callback.
         */
        @JvmStatic
        fun loadNativeCalroNia(activity: MainActivity, onResult: (Boolean) -> Unit) =
            activity.refreshNativeCalroNia(activity, onResult)
    }
}
