// Stand-in for Google Play Billing (not the real library): the details of a product, built by the BillingClient
// stand-in from the product id and type asked. A subscription gets three offers: the "monthly" base plan (tag "base"),
// its "free-trial" offer (tags "base", "offer": one free week, then monthly) and the "yearly" base plan (no tag),
// priced in US dollars.
package com.android.billingclient.api;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class ProductDetails {
    private static final long MONTHLY_MICROS = 4_990_000L;
    private static final long YEARLY_MICROS = 39_990_000L;
    private final String productId;
    private final String productType;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    /**
     * The real class is parsed from the store's JSON; here details are made up from the id and
     * type, so every subscription id gets the same three offers and prices.
     */
    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            PricingPhase monthly = new PricingPhase(MONTHLY_MICROS, "P1M");
            subscriptionOfferDetails = new ArrayList<>(Arrays.asList(
                    new SubscriptionOfferDetails(productId, "monthly", null, Collections.singletonList("base"), monthly),
                    new SubscriptionOfferDetails(productId, "monthly", "free-trial", Arrays.asList("base", "offer"),
                            new PricingPhase(0L, "P1W"), monthly),
                    new SubscriptionOfferDetails(productId, "yearly", null, Collections.emptyList(),
                            new PricingPhase(YEARLY_MICROS, "P1Y"))));
        } else {
            // An in-app product gets no price at all here, since this stub lacks the real
            // getOneTimePurchaseOfferDetails.
            subscriptionOfferDetails = null;
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    /** Null for a product that is not a subscription. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final String offerId;
        private final List<String> offerTags;
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String productId, String basePlanId, String offerId, List<String> offerTags, PricingPhase... phases) {
            this.basePlanId = basePlanId;
            this.offerId = offerId;
            this.offerTags = new ArrayList<>(offerTags);
            // The real token is an opaque store string; here it is readable, e.g.
            // "premium:monthly:free-trial".
            offerToken = productId + ":" + basePlanId + (offerId == null ? "" : ":" + offerId);
            pricingPhases = new PricingPhases(new ArrayList<>(Arrays.asList(phases)));
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferId() {
            return offerId;
        }

        public List<String> getOfferTags() {
            return offerTags;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final long priceAmountMicros;
        private final String billingPeriod;

        PricingPhase(long priceAmountMicros, String billingPeriod) {
            this.priceAmountMicros = priceAmountMicros;
            this.billingPeriod = billingPeriod;
        }

        public String getFormattedPrice() {
            // Always formatted for the US, e.g. 4_990_000 micros gives "$4.99", and zero gives
            // "Free"; the real string comes from the store in the user's currency.
            return priceAmountMicros == 0L ? "Free"
                    : NumberFormat.getCurrencyInstance(Locale.US).format(priceAmountMicros / 1_000_000.0);
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return "USD";
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }
    }
}
