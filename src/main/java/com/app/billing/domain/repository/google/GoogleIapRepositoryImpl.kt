/*
 * Fetches a SKU's Play product details through GiapManager, choosing the in-app or subscription
 * product type from the purchase mode.
 */
package com.app.billing.domain.repository.google

import app.billing.presentation.GiapManager
import com.android.billingclient.api.BillingClient
import com.calnovo.api.webservice.model.request.PurchaseMode
import com.calnovo.common.domain.exception.CalnovoErrorType

class GoogleIapRepositoryImpl(private val giapManager: GiapManager) : GoogleIapRepository {

    /**
     * A null from querySkuDetails is thrown as InternalError, so callers always get non-null
     * SkuDetails.
     */
    override suspend fun getSkuDetails(sku: String, purchaseMode: PurchaseMode) =
        giapManager.querySkuDetails(
            sku,
            if (purchaseMode == PurchaseMode.SINGLE_ISSUE) BillingClient.SkuType.INAPP else BillingClient.SkuType.SUBS
        ) ?: throw CalnovoErrorType.InternalError("Google Play does not sell $sku")
}
