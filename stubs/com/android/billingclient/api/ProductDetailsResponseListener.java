// Stand-in for Google Play Billing (not the real library): the ProductDetailsResponseListener callback interface.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
