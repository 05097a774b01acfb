package com.app.billing.domain.repository.google

import com.android.billingclient.api.SkuDetails
import com.calnovo.api.webservice.model.request.PurchaseMode

/**
 * The products the app sells through Google Play.
 */
interface GoogleIapRepository {
    /**
     * The Play product of the SKU: an in-app product for a single issue, a subscription otherwise.
     */
    suspend fun getSkuDetails(sku: String, purchaseMode: PurchaseMode): SkuDetails
}
