// Stand-in for Google Play Billing Library (com.android.billingclient:billing, v4 SkuDetails API),
// which no registry here serves. The store answers unpaid: it offers the weekly subscription with a
// price, owns nothing, and no purchase ever completes.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String type;
    private final String price;
    private final String freeTrialPeriod;

    SkuDetails(String sku, String type, String price, String freeTrialPeriod) {
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.freeTrialPeriod = freeTrialPeriod;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getFreeTrialPeriod() {
        return freeTrialPeriod;
    }
}
