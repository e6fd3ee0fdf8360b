package com.dorradex.proxy.activity

import ads.AppOpenAdReadyHandler
import com.dorradex.proxy.FocusApplication
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

/**
 * After the interstitial step, waits for the app-open ad state; AppOpenAdReadyHandler then moves
 * on to the native exit ad.
 */
class MainAdManagerInitCallback(
    private val activity: MainActivity,
    private val state: Ref.BooleanRef,
    private val job: Job,
    private val result: ((Boolean) -> Unit)?
) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        // loaded is not used. Each call stores its subscription in pendingSubscription, replacing
        // the earlier one.
        activity.pendingSubscription =
            FocusApplication.adLoadState.subscribe(AppOpenAdReadyHandler(activity, state, job, result)::invoke)
    }
}
