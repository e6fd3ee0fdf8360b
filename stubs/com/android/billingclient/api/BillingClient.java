// Stand-in for Google Play Billing (not the real library). There is no store here, so it ALWAYS ANSWERS UNPAID:
// startConnection connects OK, queryPurchasesAsync finds no purchase, queryProductDetailsAsync describes the products
// asked (a monthly plan with a free-trial offer and a yearly plan), launchBillingFlow answers BILLING_UNAVAILABLE (also
// to the PurchasesUpdatedListener) and never ITEM_ALREADY_OWNED, acknowledgePurchase answers ITEM_NOT_OWNED.
// TEST-ONLY HOOK: BillingClient.testPurchases(...) hands purchases (built with the public Purchase(json, signature))
// to every client of the process; only then do queries find them, a flow for one of their products succeeds and
// delivers it to the PurchasesUpdatedListener, and its acknowledgement succeeds. App code never calls it; a test that
// calls it clears it with testPurchases() when done.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static final List<Purchase> testPurchases = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(Builder builder) {
        listener = builder.listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** TEST ONLY: the purchases the stand-in store holds; no argument clears them. */
    public static void testPurchases(Purchase... purchases) {
        synchronized (testPurchases) {
            testPurchases.clear();
            Collections.addAll(testPurchases, purchases);
        }
    }

    private static List<Purchase> held(List<String> productIds) {
        List<Purchase> found = new ArrayList<>();
        synchronized (testPurchases) {
            for (Purchase p : testPurchases) {
                if (productIds == null || !Collections.disjoint(p.getProducts(), productIds)) {
                    found.add(p);
                }
            }
        }
        return found;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private BillingResult connection() {
        return ready ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    /**
     * ready turns true before the callback runs, so isReady answers true at once; the real client
     * stays not ready until setup finishes.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The feature is ignored and reads as supported while connected; the real client answers
     * FEATURE_NOT_SUPPORTED for one the device lacks.
     */
    public BillingResult isFeatureSupported(String feature) {
        return connection();
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        BillingResult r = connection();
        // Every held purchase is returned, whatever product type the params ask for; the real
        // query lists only purchases of that type.
        List<Purchase> found = r.getResponseCode() == BillingResponseCode.OK ? held(null) : new ArrayList<>();
        main.post(() -> responseListener.onQueryPurchasesResponse(r, found));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        BillingResult r = connection();
        List<ProductDetails> details = new ArrayList<>();
        if (r.getResponseCode() == BillingResponseCode.OK) {
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                details.add(new ProductDetails(product.getProductId(), product.getProductType()));
            }
        }
        main.post(() -> responseListener.onProductDetailsResponse(r, details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult r = connection();
        List<Purchase> bought = null;
        if (r.getResponseCode() == BillingResponseCode.OK) {
            bought = held(params.getProductIds());
            if (bought.isEmpty()) {
                r = result(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available on this device.");
                bought = null;
            }
        }
        BillingResult answer = r;
        List<Purchase> delivered = bought;
        main.post(() -> listener.onPurchasesUpdated(answer, delivered));
        return r;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        BillingResult r = connection();
        if (r.getResponseCode() == BillingResponseCode.OK) {
            r = result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
            for (Purchase p : held(null)) {
                if (p.getPurchaseToken().equals(params.getPurchaseToken())) {
                    p.acknowledge();
                    r = result(BillingResponseCode.OK, "");
                }
            }
        }
        BillingResult answer = r;
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(answer));
    }

    /** No store means no message to show: the listener hears NO_ACTION_NEEDED. */
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener responseListener) {
        BillingResult r = connection();
        if (r.getResponseCode() == BillingResponseCode.OK) {
            main.post(() -> responseListener.onInAppMessageResponse(
                    new InAppMessageResult(InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED, null)));
        }
        return r;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            pendingPurchases = true;
            return this;
        }

        /** The stand-in never loses its connection, so there is nothing to reconnect. */
        public Builder enableAutoServiceReconnection() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchases) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(this);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
