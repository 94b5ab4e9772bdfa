// Stand-in for Google Play Billing's QueryPurchasesParams (see BillingClient).
package com.android.billingclient.api;

/**
 * build() reuses one instance, unlike Play Billing's new object.
 */
public class QueryPurchasesParams {
    private String productType;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final QueryPurchasesParams params = new QueryPurchasesParams();

        public Builder setProductType(String productType) {
            params.productType = productType;
            return this;
        }

        public QueryPurchasesParams build() {
            return params;
        }
    }
}
