// Stand-in for Google Play Billing (not the real library): the AcknowledgePurchaseResponseListener callback interface.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
