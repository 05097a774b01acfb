/*
 * Holds at most one BillingClient, created by startConnection and cleared by endConnection. The
 * query and launch methods use it when present. Otherwise the query returns null and the launch
 * returns SERVICE_DISCONNECTED. How the setup goes and any later disconnect are reported to the
 * GiapView given at connection.
 */
package app.billing.presentation

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The screen's connection to Google Play billing: connects, looks up products and starts the
 * purchase flow over the screen. Purchases are reported to the listener given at connection.
 */
class GiapManager(private val activity: Activity) {

    private var billingClient: BillingClient? = null

    fun startConnection(purchasesUpdatedListener: PurchasesUpdatedListener, giapView: GiapView) {
        val client = BillingClient.newBuilder(activity)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        // The client is stored before setup finishes, so the other methods see it while the
        // connection is still being made.
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    giapView.onBillingSetupSuccessful()
                } else {
                    giapView.onBillingSetupError()
                }
            }

            override fun onBillingServiceDisconnected() = giapView.onBillingServiceDisconnected()
        })
    }

    /**
     * The product's details, or null when Play does not know it or billing is not connected.
     */
    suspend fun querySkuDetails(sku: String, skuType: String): SkuDetails? {
        val client = billingClient ?: return null
        val params = SkuDetailsParams.newBuilder().setSkusList(listOf(sku)).setType(skuType).build()
        // Suspends until Play answers. The billing result is ignored, so both an error and an
        // unknown SKU resume with null. Of the single SKU requested, only the first detail is
        // returned.
        return suspendCoroutine { continuation ->
            client.querySkuDetailsAsync(params) { _, details -> continuation.resume(details?.firstOrNull()) }
        }
    }

    /**
     * With no client, a SERVICE_DISCONNECTED result is built locally, so callers handle it like
     * any other failed response code.
     */
    fun launchBillingFlow(params: BillingFlowParams): BillingResult =
        billingClient?.launchBillingFlow(activity, params)
            ?: BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED).build()

    fun endConnection() {
        billingClient?.endConnection()
        // Once cleared, queries return null and launches report a disconnect until startConnection
        // runs again.
        billingClient = null
    }
}
