// Stand-in for Google Play Billing Library (com.android.billingclient:billing, v4 SkuDetails API),
// which no registry here serves. The store answers unpaid: it offers the weekly subscription with a
// price, owns nothing, and no purchase ever completes.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
