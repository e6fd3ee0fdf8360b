// Stand-in for Google Play Billing (not the real library): which subscription product a purchase replaces, and how.
package com.android.billingclient.api;

public final class SubscriptionProductReplacementParams {
    private final String oldProductId;
    private final int replacementMode;

    private SubscriptionProductReplacementParams(String oldProductId, int replacementMode) {
        this.oldProductId = oldProductId;
        this.replacementMode = replacementMode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String oldProductId;
        private int replacementMode;

        private Builder() {
        }

        public Builder setOldProductId(String oldProductId) {
            this.oldProductId = oldProductId;
            return this;
        }

        public Builder setReplacementMode(int replacementMode) {
            this.replacementMode = replacementMode;
            return this;
        }

        public SubscriptionProductReplacementParams build() {
            return new SubscriptionProductReplacementParams(oldProductId, replacementMode);
        }
    }
}
