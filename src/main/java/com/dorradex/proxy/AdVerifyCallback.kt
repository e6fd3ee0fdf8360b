/*
 * Turns an app-open ad check result into an ad state: true publishes LOADED and false publishes
 * FAILED on FocusApplication.adLoadState.
 */
package com.dorradex.proxy

import app.ads.AdState
import android.util.Log

object AdVerifyCallback : (Boolean) -> Unit {
    override fun invoke(isLoaded: Boolean) {
        Log.d("RealIp", "appAdOpenManager verifyOpenAd isAdInitilized=$isLoaded")
        FocusApplication.adLoadState.onNext(if (isLoaded) AdState.LOADED else AdState.FAILED)
    }
}
