// Stand-in for Google Play Billing (not the real library): the InAppMessageResponseListener callback interface.
package com.android.billingclient.api;

public interface InAppMessageResponseListener {
    void onInAppMessageResponse(InAppMessageResult inAppMessageResult);
}
