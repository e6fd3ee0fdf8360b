// Stand-in for Google's User Messaging Platform (not the real library): a loaded consent form (the stand-in never
// loads one, as no consent is required here).
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
