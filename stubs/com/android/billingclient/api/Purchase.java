// Stand-in for Google Play Billing Library (com.android.billingclient:billing, v4 SkuDetails API),
// which no registry here serves. The store answers unpaid: it offers the weekly subscription with a
// price, owns nothing, and no purchase ever completes.
package com.android.billingclient.api;

import java.util.ArrayList;

/** A purchase the store reports; this store never makes one. */
public class Purchase {
    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final ArrayList<String> skus;
    private final int purchaseState;

    Purchase(ArrayList<String> skus, int purchaseState) {
        this.skus = skus;
        this.purchaseState = purchaseState;
    }

    public ArrayList<String> getSkus() {
        return skus;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
