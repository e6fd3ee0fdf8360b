// Stand-in for Google's User Messaging Platform (not the real library): the app's consent state, kept in its
// shared preferences as the real one keeps it, so every instance of one app sees the same state.
// An update finds that consent is NOT_REQUIRED here (no form available); only a test's own call
// (testConsentRequired) makes it REQUIRED with a form offered, whose load then fails here.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static boolean consentRequired;
    private final SharedPreferences store;

    /** Test hook: later updates find consent REQUIRED and a form available. */
    public static void testConsentRequired(boolean required) {
        consentRequired = required;
    }

    ConsentInformation(Context appContext) {
        store = appContext.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        // The params are ignored and the failure listener is never called here; the real update
        // can report errors.
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                store.edit().putInt("status", consentRequired ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED).apply();
            }
            successListener.onConsentInfoUpdateSuccess();
        });
    }

    public synchronized int getConsentStatus() {
        return store.getInt("status", ConsentStatus.UNKNOWN);
    }

    public synchronized boolean isConsentFormAvailable() {
        return getConsentStatus() == ConsentStatus.REQUIRED;
    }

    public synchronized boolean canRequestAds() {
        int consentStatus = getConsentStatus();
        return consentStatus == ConsentStatus.NOT_REQUIRED || consentStatus == ConsentStatus.OBTAINED;
    }

    public @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
