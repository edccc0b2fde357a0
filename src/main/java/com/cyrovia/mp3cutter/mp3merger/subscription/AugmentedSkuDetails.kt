package com.cyrovia.mp3cutter.mp3merger.subscription

import com.android.billingclient.api.SkuDetails

/**
 * A store product as the screens show it: canPurchase is false once the user owns it.
 */
data class AugmentedSkuDetails(
    val sku: String,
    val price: String,
    val freeTrialPeriod: String,
    val canPurchase: Boolean,
    val skuDetails: SkuDetails
)
