/*
 * Exposes the premium repository's product list to screens and forwards purchase requests, keeping
 * no state of its own.
 */
package com.cyrovia.mp3cutter.mp3merger.subscription

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

class ViewModelPremium(private val repositoryPremium: RepositoryPremium) : ViewModel() {

    /**
     * The same LiveData object as the repository's, narrowed to read-only.
     */
    val subSkuDetailsModelListLiveData: LiveData<List<AugmentedSkuDetails>> =
        repositoryPremium.subSkuDetailsModelListLiveData

    /**
     * Null until the store has answered, or when it offers no such product.
     */
    fun getBySkuId(skuId: String): AugmentedSkuDetails? {
        // Reads only the current value and does not wait for the store.
        return subSkuDetailsModelListLiveData.value?.find { it.sku == skuId }
    }

    fun makePurchase(activity: Activity, augmentedSkuDetails: AugmentedSkuDetails) {
        repositoryPremium.launchBillingFlow(activity, augmentedSkuDetails)
    }
}
