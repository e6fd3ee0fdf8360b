/*
 * Runs the startup sequence before MainActivity. onCreate initializes mobile ads, disconnects the
 * proxy, seeds the premium flag and fetches remote config. When the fetch finishes, it either
 * checks billing support (when in-app purchase is enabled) or calls checkAgreement. checkAgreement
 * collects consent if needed, then calls initAds when the stored session is valid and otherwise
 * tries silent sign-in, whose success also calls initAds. initAds loads a splash interstitial or
 * app-open ad while a timeout job runs, both sharing one BooleanRef. The onAdsReady callback opens
 * MainActivity, shows any held ad over it and finishes the splash.
 */
package com.dorradex.proxy.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.ads.inject.PurchaseListener
import app.util.AppUtils
import ads.BaseAuthActivity
import ads.BillingSupportChecker
import ads.BooleanCallbackForwarder
import ads.BooleanCallbackRelay
import ads.FetchAppOpenAdJob
import ads.RemoteConfigCompleteListener
import ads.SplashAdInitializer
import ads.SplashAppOpenLoadCallback
import ads.SplashInterstitialLoader
import ads.SplashTimeoutJob
import ads.SplashToMainNavigator
import ads.holder.AdsHolder
import billing.BillingConnectionListener
import billing.BillingManager
import billing.BillingStatus
import billing.SubStatus
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.dorradex.proxy.R
import com.dorradex.proxy.databinding.ActivitySplashBinding
import config.AppConstants
import helpers.CoroutineHelper
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import eligibility.AdsEligibility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ads.AdManager
import app.ads.ConsentManager
import utils.ProxyController

class SplashActivity : BaseAuthActivity() {
    private lateinit var consentUtil: ConsentManager
    private lateinit var binding: ActivitySplashBinding
    /**
     * onAdsReady shows these ads when they are non-null. initAds skips a new load when one is
     * already held.
     */
    var interstitialAd: InterstitialAd? = null
    private var adsHolder: AdsHolder? = null
    var appOpenAd: AppOpenAd? = null
    /**
     * Disposed in onDestroy.
     */
    var pendingSubscription: Disposable? = null
    private var permissionLauncher: ActivityResultLauncher<*>? = null
    private var handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MobileAds.initialize(applicationContext)

        // Registered during onCreate, because the activity result API requires registration before
        // the activity is started; the result is ignored.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

        consentUtil = ConsentManager(this)
        // Set here, before checkAgreement can call requestConsent.
        consentUtil.onConsentDone = SplashToMainNavigator(this)

        binding = ActivitySplashBinding.inflate(layoutInflater).also {
            // A failed setContentView is only logged; binding is still assigned and the flow goes
            // on.
            try {
                setContentView(it.root)
            } catch (e: Exception) {
                Log.d("BaseAuth", "SplashActivity setContentView")
            }
        }
        Log.d("BaseAuth", "SplashActivity onCreate")
        try {
            ProxyController.disconnect()
            // Set only when disconnect returns without throwing.
            AppUtils.proxyState = 4

        } catch (e: Exception) {
            Log.e("initProxy", "Unable to reset proxy", e)
        }
        Log.d("RealIp_SplashActivity", "disconnectProxy")

        // initAds reads this premium flag, so it must be seeded from the stored preference first.
        BillingManager.isPremium = authPreference.isPlusMember

        // This one continuation serves both the fetch completion and the failure path below. The
        // fetched flag is only logged, and the branch depends on AppConstants.showIap.
        val initRemoteConfig: (fetched: Boolean) -> Unit = { fetched ->
            Log.d("IAPurchase", "initRemoteConfig=" + fetched)
            Log.d("IAPurchase", "showIAP=" + AppConstants.showIap)
            if (AppConstants.showIap) {
                verifySubs(BillingClientCallback(this))
            } else {
                checkAgreement()
            }
        }
        try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // A 5-second minimum interval means cached values older than five seconds are fetched
            // again instead of reused.
            val remoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(5L)
                .build()
            // Applies the settings on the remote config executor
            remoteConfig.setConfigSettingsAsync(remoteConfigSettings)
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            remoteConfig.fetchAndActivate().addOnCompleteListener(
                this,
                RemoteConfigCompleteListener(remoteConfig, this, initRemoteConfig)
            )
        } catch (e: Exception) {
            Log.d("RealIp_SplashActivity", "Exception initRemoteConfig")
            // If setup throws synchronously, the flow goes on with whatever showIap currently
            // holds.
            initRemoteConfig.invoke(false)

        }
    }

    private fun verifySubs(billingCheckCallback: BillingClientCallback) {
        try {
            Log.d(
                "IAPurchase",
                "verifySubs isAlreadyCheckBillingApi=" + authPreference.isAlreadyCheckBillingApi
            )
            // When an earlier check recorded the device as lacking billing support, no connection
            // is attempted and the callback gets NOT_SUPPORTED at once.
            if (authPreference.isAlreadyCheckBillingApi && !authPreference.isDeviceSupportBillingApi) {
                billingCheckCallback.invoke(BillingStatus.NOT_SUPPORTED)
            } else {
                val billingClient = BillingClient.newBuilder(this)
                    .setListener(purchaseListener)
                    .enablePendingPurchases()
                    .build()
                // The connection listener hands its outcome to BillingSupportChecker, which wraps
                // the same callback.
                billingClient.startConnection(
                    BillingConnectionListener(billingClient, BillingSupportChecker(this, billingCheckCallback))
                )
            }
        } catch (e: Exception) {
            // Any exception still reaches the callback, as CANCELED, so startup is not left
            // waiting.
            billingCheckCallback.invoke(BillingStatus.CANCELED)
        }
    }

    private inner class ForceMainTask : Runnable {
        override fun run() {
            Log.d("RealIp_SplashActivity", "ForceMainActivity")
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            Log.d("FINISH_TAG", "runnableForceMainActivity")
            finish()
        }
    }

    fun startMainActivity() {
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
    }

    private val mainHandler by lazy { Handler() }

    private val forceMainTask = ForceMainTask()

    fun checkAgreement() {
        Log.d("RealIp_SplashActivity", "checkAgreement")
        authPreference.cleanSessionForFirstOpen()
        Log.d("TAG", "checkAgreement: isAgreementAccepted success it=${consentUtil.consentSkipped}")
        // Drops any pending forced jump to MainActivity before the consent and sign-in path takes
        // over.
        mainHandler.removeCallbacks(forceMainTask)
        // Both branches end the same way: a valid session leads to initAds, otherwise to silent
        // sign-in; the second branch only runs after consent is collected.
        if (consentUtil.consentSkipped) {
            Log.d("BaseAuth", "isSessionValid " + authPreference.isSessionValid())

            if (authPreference.isSessionValid()) {
                initAds()
            } else {
                trySilentSignIn()
            }
        } else {
            consentUtil.requestConsent {
                val isSessionValid = authPreference.isSessionValid()
                if (isSessionValid) {
                    initAds()
                } else {
                    trySilentSignIn()
                }
            }
        }
    }

    fun initAds() {

        // The argument is ignored. MainActivity is started, the interstitial (or, when remote
        // config asks for it, the app-open ad) is shown over it unless subs is set, the flag is
        // reset, and the splash finishes.
        val onAdsReady: (Boolean) -> Unit = {
            runOnUiThread {
                startMainActivity()
                // A set subs flag suppresses both ads for this launch; it is cleared afterwards,
                // so it affects only one splash.
                if (!SubStatus.subs) {
                    interstitialAd?.show(this)
                    appOpenAd?.show(this)
                }
                SubStatus.subs = false
                finish()
            }

        }
        Log.d("RealIp_SplashActivity", "initAds")

        // Ads are attempted only when allowed and the user is not premium. Otherwise onAdsReady
        // runs at once and MainActivity opens with no ad.
        if (AdsEligibility.canLoadAds(this) && !BillingManager.isPremium) {
            // Shared between the timeout job and the ad initializer
            val splashState = Ref.BooleanRef()
            // The timeout job starts before any load, on GlobalScope, so it runs even if loading
            // never reports back. The job is also handed to the initializer.
            val timeoutJob = GlobalScope.launch { SplashTimeoutJob(splashState, this@SplashActivity, onAdsReady)() }
            binding.statusText.text =
                resources.getString(R.string.connecting_to_proxy_server)
            val adInitializer = SplashAdInitializer(this, splashState, timeoutJob, onAdsReady)
            // The remote-config flag picks the app-open ad over the interstitial.
            if (AppConstants.showSplashAdOpenAppInsteadOfInterstitialAd) {
                val forwarder = BooleanCallbackForwarder(adInitializer)
                try {
                    // A held app-open ad signals success at once, and a fetch is still launched
                    // below.
                    if (appOpenAd != null) {
                        forwarder.invoke(true)
                    }
                    val relay = BooleanCallbackRelay(forwarder)
                    try {
                        val loadCallback = SplashAppOpenLoadCallback(this, relay)
                        // Main.immediate runs the fetch job on the main thread, without
                        // redispatching when already there.
                        CoroutineHelper.launch(
                            CoroutineScope(Dispatchers.Main.immediate),
                            FetchAppOpenAdJob(
                                this,
                                loadCallback
                            )::invoke
                        )
                    } catch (e: Exception) {
                        // A failure to start the fetch reports false through the relay, so the
                        // callback chain still completes.
                        relay.invoke(false)
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    // The failure is recorded in Crashlytics and reported as false to the
                    // initializer.
                    forwarder.invoke(false)
                }
            } else {
                // A new interstitial is requested only when none is held; otherwise the
                // initializer is told true right away.
                if (interstitialAd == null) {
                    InterstitialAd.load(
                        this,
                        AppConstants.splashAdId,
                        AdManager.createAdRequest(),
                        SplashInterstitialLoader(this, adInitializer)
                    )
                } else {
                    adInitializer.invoke(true)
                }
            }
        } else {
            onAdsReady.invoke(false)
        }

    }

    override fun onSignInSuccess() {

        // Successful silent sign-in goes on to ad loading, the same as a valid stored session.
        initAds()
    }

    override fun onNetworkChanged(isConnected: Boolean) {
    }

    override fun onDestroy() {
        Log.d("onDestroy", "onAdOpened")
        permissionLauncher = null
        // Disposing and removing the posted runnables stops work that would otherwise run after
        // the activity is destroyed.
        pendingSubscription?.dispose()
        handler.removeCallbacks(autoCloseTask)
        mainHandler.removeCallbacks(forceMainTask)
        Log.d("BaseAuth", "Destroyed")
        super.onDestroy()
    }

    override fun onPause() {
        Log.d("BaseAuth", "Paused")
        super.onPause()
    }

    private val purchaseListener = PurchaseListener()
    private val autoCloseTask = AutoCloseTask()

    override fun onResume() {
        super.onResume()
    }

    private inner class AutoCloseTask : Runnable {
        override fun run() {

            val nextIntent = Intent(this@SplashActivity, MainActivity::class.java)
            // With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in the task is brought
            // forward and receives the intent instead of a second instance being created.
            nextIntent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            startActivity(nextIntent)
            Log.d("FINISH_TAG", "runnableAutoClose")
            finish()
        }

    }
}
