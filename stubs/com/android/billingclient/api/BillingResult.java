// Stand-in for Google Play Billing Library (com.android.billingclient:billing, v4 SkuDetails API),
// which no registry here serves. The store answers unpaid: it offers the weekly subscription with a
// price, owns nothing, and no purchase ever completes.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
