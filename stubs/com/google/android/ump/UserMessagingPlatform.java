// Stand-in for Google's User Messaging Platform (not the real library). Consent is not required here: the consent
// information update succeeds with status NOT_REQUIRED and no form is available, so a form load fails ("No available
// form can be built.") and loadAndShowConsentFormIfRequired finishes at once without a form, as the API documents for
// that status. Listeners run on the main thread.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        return new ConsentInformation(appContext);
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(() -> failureListener.onConsentFormLoadFailure(
                new FormError(FormError.ErrorCode.INVALID_OPERATION, "No available form can be built.")));
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (info.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                // A required form is never shown here, so the listener gets a load error; the real
                // call shows the form.
                listener.onConsentFormDismissed(new FormError(FormError.ErrorCode.INVALID_OPERATION, "No available form can be built."));
            } else {
                listener.onConsentFormDismissed(null);
            }
        });
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
