// Stand-in for Google Play Billing (not the real library): the PurchasesUpdatedListener callback interface.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
