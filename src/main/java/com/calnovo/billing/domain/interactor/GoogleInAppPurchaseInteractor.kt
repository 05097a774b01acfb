package com.calnovo.billing.domain.interactor

import android.content.Context
import app.taldevex.api.CalnovoUserApi
import app.taldevex.api.CommerceApiRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.calnovo.api.webservice.model.request.GooglePurchase
import com.calnovo.api.webservice.model.request.GoogleRestorePurchasesDto
import com.calnovo.common.domain.exception.CalnovoErrorType
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The Google Play purchases of the device's Google account, restored on the server to the account
 * kept for that Google account.
 */
class GoogleInAppPurchaseInteractor(
    private val context: Context,
    private val commerceApiRepository: CommerceApiRepository,
    private val authenticationBackendRepository: CalnovoUserApi
) {

    /**
     * The account the server keeps for the Google account's email; one is created when there is
     * none yet.
     */
    suspend fun getUserIdByEmail(email: String): Long =
        authenticationBackendRepository.getZenithAccountId(email).firstOrNull()?.id
            ?: authenticationBackendRepository.createZenithAccountId(email).id

    /**
     * Sends every product and subscription Play reports as bought to the server, for the user.
     * Fails when Play billing can't be reached.
     */
    suspend fun restorePurchases(userId: Long) {
        val client = BillingClient.newBuilder(context).setListener { _, _ -> }.enablePendingPurchases().build()
        try {
            if (!connect(client)) throw CalnovoErrorType.InternalError("Google Play billing is unavailable")
            val purchases = queryPurchases(client, BillingClient.SkuType.INAPP) + queryPurchases(client, BillingClient.SkuType.SUBS)
            commerceApiRepository.restoreGooglePurchases(GoogleRestorePurchasesDto(userId, purchases))
        } finally {
            client.endConnection()
        }
    }

    private suspend fun connect(client: BillingClient): Boolean = suspendCoroutine { continuation ->
        var answered = false
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (!answered) {
                    answered = true
                    continuation.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                }
            }

            override fun onBillingServiceDisconnected() {
                if (!answered) {
                    answered = true
                    continuation.resume(false)
                }
            }
        })
    }

    private suspend fun queryPurchases(client: BillingClient, skuType: String): List<GooglePurchase> =
        suspendCoroutine { continuation ->
            client.queryPurchasesAsync(skuType) { _, purchases: List<Purchase> ->
                continuation.resume(purchases.flatMap { purchase ->
                    purchase.skus.map { GooglePurchase(it, purchase.purchaseToken) }
                })
            }
        }
}
