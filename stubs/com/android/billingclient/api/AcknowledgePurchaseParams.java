// Stand-in for Google Play Billing's AcknowledgePurchaseParams (see BillingClient).
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    private String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Returns params even with no token set, where Play Billing throws.
         */
        public AcknowledgePurchaseParams build() {
            return params;
        }
    }
}
