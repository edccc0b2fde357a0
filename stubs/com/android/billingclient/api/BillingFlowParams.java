// Stand-in for Google Play Billing Library (com.android.billingclient:billing, v4 SkuDetails API),
// which no registry here serves. The store answers unpaid: it offers the weekly subscription with a
// price, owns nothing, and no purchase ever completes.
package com.android.billingclient.api;

public class BillingFlowParams {
    private SkuDetails skuDetails;

    public static Builder newBuilder() {
        return new Builder();
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
