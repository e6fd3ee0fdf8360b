package app.billing;

import android.content.Context;
import android.util.Log;

import app.ads.ConsentManager;
import app.ads.inject.Texts;

import billing.ProductDetailsListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.dorradex.proxy.R;

import config.AppConstants;

import consent.ConsentInfoUpdateListener;

import db.BillingManager;

import java.util.ArrayList;
import java.util.Map;

import kt.Intrinsics;
import kt.collections.ListAccess;
import kt.functions.Function0;
import kt.functions.Function1;
import kt.text.TextParse;
import kt.text.TextReplace;
import kt.text.TextSearch;

import messaging.RateCounter;
import messaging.RateLimiter;
import messaging.model.RateLimit;

import rx.functions.Predicate;

import sync.SynchronizationGuard;

import transport.TransportContext;

/**
 * Each method casts owner and payload to its own types, so an instance works only through the
 * interface whose pair it was built with.
 */
public final class PurchaseDetailsHandler implements SynchronizationGuard.CriticalSection, Predicate, Continuation, ProductDetailsListener, ConsentInfoUpdateListener {
    public final Object owner;
    public final Object payload;

    public PurchaseDetailsHandler(Object owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) this.owner;
        TransportContext context = (TransportContext) this.payload;
        return uploader.eventStore.loadBatch(context);
    }

    @Override
    public final boolean test(Object value) {
        RateLimiter rateLimiter = (RateLimiter) this.owner;
        RateLimit rateLimit = (RateLimit) this.payload;
        RateCounter counter = (RateCounter) value;
        // True while the counter is inside its time-to-live. At exactly the time-to-live it is
        // still live; one millisecond later it is not.
        return !(rateLimiter.clock.now() - counter.getStartTime() > rateLimit.getTimeToLiveMillis());
    }

    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.b_2 fetchHandler = (com.google.firebase.remoteconfig.internal.b_2) this.owner;
        Map customHeaders = (Map) this.payload;
        // Passes 0L as the first argument, together with the incoming task and the custom headers.
        return fetchHandler.b(0L, task, customHeaders);
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, ArrayList detailsList) {
        Function1 listener = (Function1) this.owner;
        Context context = (Context) this.payload;
        Intrinsics.f(context, "$context");
        Intrinsics.f(result, "<anonymous parameter 0>");
        ProductDetails details = null;
        // Only the first product whose c equals AppConstants.PRODUCT_ID is used; later matches are
        // ignored.
        for (Object candidate : detailsList) {
            if (Intrinsics.a(((ProductDetails) candidate).c, AppConstants.PRODUCT_ID)) {
                details = (ProductDetails) candidate;
                break;
            }
        }

        if (details != null) {
            // A matched product whose d is not "subs" gets no listener call at all. Only a missing
            // product reports FALSE.
            if (Intrinsics.a("subs", details.d)) {
                Iterable offers = details.h;
                ArrayList baseOffers;
                // A null offer list leaves no selected offer, so no price, period or trial is
                // written. The listener still gets TRUE.
                if (offers != null) {
                    baseOffers = new ArrayList<>();
                    for (Object offer : offers) {
                        if (((ProductDetails.SubscriptionOfferDetails) offer).c.contains("base")) {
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
                        if (((ProductDetails.SubscriptionOfferDetails) offer).c.contains("offer")) {
                            selectedOffer = (ProductDetails.SubscriptionOfferDetails) offer;
                            break;
                        }
                    }
                    if (selectedOffer == null) {
                        selectedOffer = (ProductDetails.SubscriptionOfferDetails) ListAccess.first(baseOffers);
                    }
                }

                ProductDetails.PricingPhases pricingPhases;
                ArrayList phaseList;
                ProductDetails.PricingPhase recurringPricingItem = null;
                ProductDetails.PricingPhase firstPhase = null;
                // Any null along selectedOffer.b.a skips pricing. Phases with nonzero b count as
                // recurring, those with zero b as the first phase, and the last match in list
                // order wins.
                if (selectedOffer != null && (pricingPhases = selectedOffer.b) != null && (phaseList = pricingPhases.a) != null) {
                    for (ProductDetails.PricingPhase phase : (ArrayList<ProductDetails.PricingPhase>) phaseList) {
                        if (phase.b != 0L) {
                            recurringPricingItem = phase;
                        } else {
                            firstPhase = phase;
                        }
                    }
                }

                if (recurringPricingItem != null) {
                    String billingPeriod = recurringPricingItem.c;
                    Intrinsics.e(billingPeriod, "it.billingPeriod");
                    String period;
                    // Codes are ISO 8601 durations. An unlisted code stores an empty period rather
                    // than keeping the old one, and P1W is built as "7 " plus the days text.
                    switch (billingPeriod) {
                        case "P1M":
                            period = context.getResources().getString(R.string.p1m);
                            Intrinsics.e(period, "context.resources.getString(R.string.p1m)");
                            break;
                        case "P1W":
                            period = Texts.builder("7 ").append(context.getResources().getString(R.string.days)).toString();
                            break;
                        case "P1Y":
                            period = context.getResources().getString(R.string.p1y);
                            Intrinsics.e(period, "context.resources.getString(R.string.p1y)");
                            break;
                        case "P3M":
                            period = context.getResources().getString(R.string.p3m);
                            Intrinsics.e(period, "context.resources.getString(R.string.p3m)");
                            break;
                        case "P4W":
                            period = context.getResources().getString(R.string.p4w);
                            Intrinsics.e(period, "context.resources.getString(R.string.p4w)");
                            break;
                        case "P6M":
                            period = context.getResources().getString(R.string.p6m);
                            Intrinsics.e(period, "context.resources.getString(R.string.p6m)");
                            break;
                        default:
                            period = "";
                            break;
                    }

                    // These are static fields, so the values last for the process. With no
                    // recurring phase, earlier values stay.
                    BillingManager.period = period;
                    BillingManager.price = recurringPricingItem.a;
                }

                if (firstPhase != null) {
                    String billingPeriod = firstPhase.c;
                    Intrinsics.e(billingPeriod, "it.billingPeriod");
                    int days = 0;
                    // Removes "P" so only amounts and unit letters remain.
                    String period = TextReplace.replace(false, billingPeriod, "P", "");
                    if (TextSearch.contains(period, "Y")) {
                        // Units add days with fixed factors: a year is 365, a month 30 and a week
                        // 7, so 1 month and 1 week give 37 days. A part that does not parse as an
                        // integer adds nothing.
                        String years = BillingManager.valueBefore(period, "Y");
                        Number number = TextParse.toIntOrNull(years);
                        if (number != null) {
                            number.intValue();
                            days = 0 + Integer.parseInt(years) * 365;
                        }
                    }
                    if (TextSearch.contains(period, "M")) {
                        String months = BillingManager.valueBefore(period, "M");
                        Number number = TextParse.toIntOrNull(months);
                        if (number != null) {
                            number.intValue();
                            days += Integer.parseInt(months) * 30;
                        }
                    }
                    if (TextSearch.contains(period, "W")) {
                        String weeks = BillingManager.valueBefore(period, "W");
                        Log.d("IAPurchase", "weeks=" + weeks);
                        Number number = TextParse.toIntOrNull(weeks);
                        if (number != null) {
                            number.intValue();
                            days += Integer.parseInt(weeks) * 7;
                        }
                    }
                    if (TextSearch.contains(period, "D")) {
                        String dayCount = BillingManager.valueBefore(period, "D");
                        Log.d("IAPurchase", "weeks=" + dayCount);
                        Number number = TextParse.toIntOrNull(dayCount);
                        if (number != null) {
                            number.intValue();
                            days += Integer.parseInt(dayCount);
                        }
                    }
                    // 0 and 1 take the singular day text; anything above takes the plural.
                    BillingManager.freeTrialPeriod = days <= 1 ? days + " " + context.getResources().getString(R.string.day)
                            : days + " " + context.getResources().getString(R.string.days);
                }

                Log.d("IAPurchase",
                        Texts.builder("price=").append(BillingManager.price).append(" | period=").append(BillingManager.period)
                        .append(" | freeTrialPeriod=").append(BillingManager.freeTrialPeriod).toString());
                // TRUE is sent for any found subscription, even when no price could be read.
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
        Intrinsics.f(target, "this$0");
        Intrinsics.f(listener, "$listener");
        // Consent is requested only after the consent info update succeeds.
        target.requestConsent(listener);
    }
}
