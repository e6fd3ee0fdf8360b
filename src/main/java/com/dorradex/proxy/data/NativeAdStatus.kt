/*
 * Lifecycle events a native ad can report, one per constant.
 */
package com.dorradex.proxy.data

enum class NativeAdStatus {
    onAdLoaded,
    onAdClicked,
    onAdClosed,
    onAdImpression,
    onAdOpened,
    onAdFailedToLoad
}
