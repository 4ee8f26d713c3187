// Stand-in for Play Billing's ProductDetails: product queries of the stand-in client come back
// empty, so no instance exists.
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Abstract in this stub, so it cannot be instantiated, unlike Play Billing's concrete class, whose
 * instances come from product queries.
 */
public abstract class ProductDetails {
    @Nullable
    public abstract List<SubscriptionOfferDetails> getSubscriptionOfferDetails();

    public abstract static class SubscriptionOfferDetails {
        @Nullable
        public abstract String getOfferId();

        public abstract String getBasePlanId();

        public abstract String getOfferToken();

        public abstract List<String> getOfferTags();

        public abstract PricingPhases getPricingPhases();
    }

    public abstract static class PricingPhases {
        public abstract List<PricingPhase> getPricingPhaseList();
    }

    public abstract static class PricingPhase {
        public abstract String getFormattedPrice();

        public abstract String getBillingPeriod();

        public abstract String getPriceCurrencyCode();

        public abstract long getPriceAmountMicros();
    }
}
