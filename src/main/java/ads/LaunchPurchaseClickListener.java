/*
 * Click handler that starts the in-app subscription purchase from the subscription screen. When
 * the activity's billingReady flag is set, it asks the billing client for details of the
 * plus-member subscription product and passes the answer to a ProductDetailsCallback through an
 * OperationHandler. Otherwise it only starts the billing connection with a BillingSetupCallback,
 * and this click itself makes no product query.
 */
package ads;

import android.util.Log;
import android.view.View;

import app.billing.OperationHandler;
import billing.BillingConnectionListener;

import config.AppConstants;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.dorradex.proxy.activity.SubscriptionPlusActivity;

import java.util.Collections;

public final class LaunchPurchaseClickListener implements View.OnClickListener {
    public final SubscriptionPlusActivity activity;

    public LaunchPurchaseClickListener(SubscriptionPlusActivity subscriptionPlusActivity) {
        this.activity = subscriptionPlusActivity;
    }

    @Override
    public final void onClick(View view) {
        Log.d("IAPurchase", "launchGooglePlayIAP");
        if (activity.billingReady) {
            ProductDetailsCallback callback = new ProductDetailsCallback(activity);
            QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
            // The id comes from AppConstants.plusMemberIapId, which RemoteConfigCompleteListener
            // sets from plus_member_iap_id after a successful fetch.
            productBuilder.setProductId(AppConstants.plusMemberIapId);
            productBuilder.setProductType(BillingClient.ProductType.SUBS);
            QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
            paramsBuilder.setProductList(Collections.singletonList(productBuilder.build()));
            activity.billingClient.queryProductDetailsAsync(paramsBuilder.build(), new OperationHandler(5, callback, activity));
        } else {
            BillingClient billingClient = activity.billingClient;
            BillingSetupCallback callback = new BillingSetupCallback(activity);
            billingClient.startConnection(new BillingConnectionListener(billingClient, callback));
        }
    }
}
