/*
 * Serves several callback roles from one class whose owner and payload are cast per callback. Its
 * main work turns a product-details response into display strings. For a matched subscription
 * product it chooses a base plan offer, then writes the recurring price, its period text and the
 * free-trial length into static fields of BillingManager before reporting TRUE to the listener. It
 * reports FALSE when the product is missing. The other callbacks load an event batch, test whether
 * a rate counter is still inside its time-to-live, start a config fetch, pass consent updates on
 * to requestConsent and log purchase updates.
 */
package app.billing;

import android.content.Context;
import android.util.Log;

import app.ads.ConsentManager;

import billing.BillingManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.dorradex.proxy.R;
import com.google.android.ump.ConsentInformation;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import config.AppConstants;

import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import messaging.RateCounter;
import messaging.RateLimiter;
import messaging.model.RateLimit;

import sync.SynchronizationGuard;

import transport.TransportContext;

public final class PurchaseDetailsHandler implements SynchronizationGuard.CriticalSection, Predicate, Continuation, ProductDetailsResponseListener, ConsentInformation.OnConsentInfoUpdateSuccessListener, PurchasesUpdatedListener {
    public final Object owner;
    public final Object payload;

    public PurchaseDetailsHandler(Object owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Leaves payload null. onPurchasesUpdated reads neither field, while onProductDetailsResponse
     * and onConsentInfoUpdateSuccess throw NullPointerException on their null checks of payload.
     */
    public PurchaseDetailsHandler(Object owner) {
        this(owner, null);
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) this.owner;
        TransportContext context = (TransportContext) this.payload;
        // Returns loadBatch's result for this context as the critical section's value.
        return uploader.eventStore.loadBatch(context);
    }

    @Override
    public final boolean test(Object value) {
        RateLimiter rateLimiter = (RateLimiter) this.owner;
        RateLimit rateLimit = (RateLimit) this.payload;
        RateCounter counter = (RateCounter) value;
        // True while the counter is inside its time-to-live, the opposite of the expiry half of
        // the check in CampaignTask. Example: now 10000, start 4000 and ttl 6000 give elapsed
        // 6000, which is not greater, so the result is true; at now 10001 it is false.
        return !(rateLimiter.clock.now() - counter.getStartTime() > rateLimit.getTimeToLiveMillis());
    }

    @Override
    public final Object then(Task task) {
        ConfigFetchHandler fetchHandler = (ConfigFetchHandler) this.owner;
        // payload holds the custom headers map, passed on unchanged.
        Map customHeaders = (Map) this.payload;
        // Passes 0L as the minimum fetch interval, together with the incoming task and the custom headers.
        return fetchHandler.fetchIfCacheExpiredAndNotThrottled(task, 0L, customHeaders);
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, List detailsList) {
        Function1 listener = (Function1) this.owner;
        Context context = (Context) this.payload;
        Intrinsics.checkNotNullParameter(context, "$context");
        // result is only null-checked and never read, so even a failed response is judged by its
        // list alone. No matching product reports FALSE.
        Intrinsics.checkNotNullParameter(result, "<anonymous parameter 0>");
        ProductDetails details = null;
        // Only the first product whose id equals AppConstants.plusMemberIapId is used; later matches are
        // ignored.
        for (Object candidate : detailsList) {
            if (Intrinsics.areEqual(((ProductDetails) candidate).getProductId(), AppConstants.plusMemberIapId)) {
                details = (ProductDetails) candidate;
                break;
            }
        }

        if (details != null) {
            // A matched product whose type is not "subs" gets no listener call at all. Only a missing
            // product reports FALSE.
            if (Intrinsics.areEqual("subs", details.getProductType())) {
                Iterable offers = details.getSubscriptionOfferDetails();
                ArrayList baseOffers;
                // With no offer list, baseOffers stays null, so no offer is chosen and no pricing
                // is read. The listener still gets TRUE below.
                if (offers != null) {
                    baseOffers = new ArrayList<>();
                    for (Object offer : offers) {
                        // Only offers tagged base are kept, in their original order.
                        if (((ProductDetails.SubscriptionOfferDetails) offer).getOfferTags().contains("base")) {
                            baseOffers.add(offer);
                        }
                    }
                } else {
                    baseOffers = null;
                }

                // Prefer a base plan that also carries an offer, else the first base plan
                ProductDetails.SubscriptionOfferDetails selectedOffer = null;
                if (baseOffers != null) {
                    for (Object offer : baseOffers) {
                        // Example: base offers [A tagged base, B tagged base and offer] select B.
                        // With no offer tag anywhere, A is chosen.
                        if (((ProductDetails.SubscriptionOfferDetails) offer).getOfferTags().contains("offer")) {
                            selectedOffer = (ProductDetails.SubscriptionOfferDetails) offer;
                            break;
                        }
                    }
                    if (selectedOffer == null) {
                        selectedOffer = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.first(baseOffers);
                    }
                }

                ProductDetails.PricingPhases pricingPhases;
                List phaseList;
                ProductDetails.PricingPhase recurringPricingItem = null;
                ProductDetails.PricingPhase firstPhase = null;
                // Any null along the offer's pricing phases skips pricing. Phases with a nonzero price count
                // as recurring, those with a zero price as the first phase, and the last match in list
                // order wins.
                if (selectedOffer != null && (pricingPhases = selectedOffer.getPricingPhases()) != null && (phaseList = pricingPhases.getPricingPhaseList()) != null) {
                    for (ProductDetails.PricingPhase phase : (List<ProductDetails.PricingPhase>) phaseList) {
                        // Example: phases [0 micros P1W, 4990000 micros P1M] make P1W the first
                        // phase and P1M the recurring one.
                        if (phase.getPriceAmountMicros() != 0L) {
                            recurringPricingItem = phase;
                        } else {
                            firstPhase = phase;
                        }
                    }
                }

                if (recurringPricingItem != null) {
                    String billingPeriod = recurringPricingItem.getBillingPeriod();
                    Intrinsics.checkNotNullExpressionValue(billingPeriod, "it.billingPeriod");
                    String period;
                    // Maps the recurring phase's ISO 8601 period code to a string resource. P1W
                    // becomes the text 7 followed by the days string, and an unlisted code leaves
                    // period empty. The statics written below replace values from earlier
                    // responses.
                    switch (billingPeriod) {
                        case "P1M":
                            period = context.getResources().getString(R.string.p1m);
                            Intrinsics.checkNotNullExpressionValue(period, "context.resources.getString(R.string.p1m)");
                            break;
                        case "P1W":
                            period = new StringBuilder("7 ").append(context.getResources().getString(R.string.days)).toString();
                            break;
                        case "P1Y":
                            period = context.getResources().getString(R.string.p1y);
                            Intrinsics.checkNotNullExpressionValue(period, "context.resources.getString(R.string.p1y)");
                            break;
                        case "P3M":
                            period = context.getResources().getString(R.string.p3m);
                            Intrinsics.checkNotNullExpressionValue(period, "context.resources.getString(R.string.p3m)");
                            break;
                        case "P4W":
                            period = context.getResources().getString(R.string.p4w);
                            Intrinsics.checkNotNullExpressionValue(period, "context.resources.getString(R.string.p4w)");
                            break;
                        case "P6M":
                            period = context.getResources().getString(R.string.p6m);
                            Intrinsics.checkNotNullExpressionValue(period, "context.resources.getString(R.string.p6m)");
                            break;
                        default:
                            period = "";
                            break;
                    }

                    BillingManager.period = period;
                    BillingManager.price = recurringPricingItem.getFormattedPrice();
                }

                if (firstPhase != null) {
                    String billingPeriod = firstPhase.getBillingPeriod();
                    Intrinsics.checkNotNullExpressionValue(billingPeriod, "it.billingPeriod");
                    int days = 0;
                    // The P prefix is removed, then each Y, M, W or D part found adds 365, 30, 7
                    // or 1 days per unit. A part whose text from valueBefore is not an integer
                    // adds nothing. Example: P1W becomes 1W, which gives 7 days if valueBefore
                    // yields 1.
                    String period = StringsKt.replace(billingPeriod, "P", "", false);
                    if (StringsKt.contains(period, "Y", false)) {
                        String years = BillingManager.valueBefore(period, "Y");
                        Number number = StringsKt.toIntOrNull(years);
                        if (number != null) {
                            number.intValue();
                            // Years are the first part summed, so assigning here is the same as
                            // adding to 0.
                            days = 0 + Integer.parseInt(years) * 365;
                        }
                    }
                    if (StringsKt.contains(period, "M", false)) {
                        String months = BillingManager.valueBefore(period, "M");
                        Number number = StringsKt.toIntOrNull(months);
                        if (number != null) {
                            number.intValue();
                            days += Integer.parseInt(months) * 30;
                        }
                    }
                    if (StringsKt.contains(period, "W", false)) {
                        String weeks = BillingManager.valueBefore(period, "W");
                        Log.d("IAPurchase", "weeks=" + weeks);
                        Number number = StringsKt.toIntOrNull(weeks);
                        if (number != null) {
                            number.intValue();
                            days += Integer.parseInt(weeks) * 7;
                        }
                    }
                    if (StringsKt.contains(period, "D", false)) {
                        String dayCount = BillingManager.valueBefore(period, "D");
                        Log.d("IAPurchase", "weeks=" + dayCount);
                        Number number = StringsKt.toIntOrNull(dayCount);
                        if (number != null) {
                            number.intValue();
                            days += Integer.parseInt(dayCount);
                        }
                    }
                    // A total of 0 or 1 uses the singular day string and anything larger uses the
                    // plural. A phase with no parseable parts gives 0 with the singular.
                    BillingManager.freeTrialPeriod = days <= 1 ? days + " " + context.getResources().getString(R.string.day)
                            : days + " " + context.getResources().getString(R.string.days);
                }

                Log.d("IAPurchase",
                        new StringBuilder("price=").append(BillingManager.price).append(" | period=").append(BillingManager.period)
                        .append(" | freeTrialPeriod=").append(BillingManager.freeTrialPeriod).toString());
                // TRUE goes out whenever a subs product matched, even if no pricing phase was
                // found. In that case the BillingManager statics keep their earlier values.
                if (listener != null) {
                    listener.invoke(Boolean.TRUE);
                }
            }
        } else if (listener != null) {
            listener.invoke(Boolean.FALSE);
        }
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        ConsentManager target = (ConsentManager) this.owner;
        Function0 listener = (Function0) this.payload;
        Intrinsics.checkNotNullParameter(target, "this$0");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        // The listener is handed to requestConsent, not invoked here.
        target.requestConsent(listener);
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List purchases) {
        // MainActivity starts no purchase flow; an update is only logged.
        Log.d("IAPurchase", "onPurchasesUpdated responseCode=" + result.getResponseCode());
    }
}
