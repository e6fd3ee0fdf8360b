// Stand-in for Google Mobile Ads (not the real library): an interstitial ad; a load answers, on the main thread,
// with a placeholder ad for the ad unit asked.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdShow;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private final String adUnitId;
    private final FullScreenAdShow adShow = new FullScreenAdShow();

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // The request is ignored, and unlike the real SDK this load never fails.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd(adUnitId)));
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return adShow.getCallback();
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        adShow.setCallback(callback);
    }

    public void show(Activity activity) {
        adShow.show(activity);
    }
}
