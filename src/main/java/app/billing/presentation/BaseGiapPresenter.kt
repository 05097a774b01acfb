/*
 * Subclasses decide what a finished purchase and a billing error mean. This base connects
 * GiapManager with itself as the purchases listener. It builds flow parameters from SKU details
 * fetched through GoogleIapRepository, and it launches the flow. Failures go to
 * processBillingErrorResponse. onDestroy ends the connection.
 */
package app.billing.presentation

import app.resources.core.presentation.presenter.BasePresenter
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.app.billing.domain.interactor.PurchaseConfirmationInteractor
import com.app.billing.domain.repository.google.GoogleIapRepository
import com.calnovo.api.webservice.model.request.GooglePurchase
import com.calnovo.api.webservice.model.request.PurchaseMode
import java.util.Date

/**
 * A presenter that sells through Google Play: connects billing for its screen, starts the
 * purchase flow of a SKU and hands each completed purchase on as the order to send.
 */
abstract class BaseGiapPresenter(
    private val giapView: GiapView,
    private val giapManager: GiapManager,
    private val purchaseConfirmationInteractor: PurchaseConfirmationInteractor,
    private val googleIapRepository: GoogleIapRepository
) : BasePresenter(), PurchasesUpdatedListener {

    /** A completed purchase and when it was made. */
    abstract val onGooglePurchaseUpdated: (GooglePurchase, Date) -> Unit

    /** A billing response that is neither a success nor the user cancelling. */
    abstract fun processBillingErrorResponse(responseCode: Int)

    /**
     * Passing this presenter as listener routes every purchase result to onPurchasesUpdated. It
     * must run before launchGoogleBillingFlow, because without a client GiapManager answers
     * SERVICE_DISCONNECTED.
     */
    fun initializeGiapManager() = giapManager.startConnection(this, giapView)

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            // A null list counts as empty, and only PURCHASED purchases pass, so pending ones are
            // skipped. A purchase holding several SKUs gives one callback per SKU, all with the
            // same token and time. For example, SKUs [a, b] give two calls.
            BillingResponseCode.OK -> purchases.orEmpty()
                .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .forEach { purchase ->
                    purchase.skus.forEach { sku ->
                        onGooglePurchaseUpdated(GooglePurchase(sku, purchase.purchaseToken), Date(purchase.purchaseTime))
                    }
                }
            // A cancel by the user is dropped silently and does not reach
            // processBillingErrorResponse.
            BillingResponseCode.USER_CANCELED -> Unit
            else -> processBillingErrorResponse(billingResult.responseCode)
        }
    }

    protected suspend fun getSkuDetails(sku: String, purchaseMode: PurchaseMode): BillingFlowParams =
        BillingFlowParams.newBuilder()
            .setSkuDetails(googleIapRepository.getSkuDetails(sku, purchaseMode))
            .build()

    protected fun launchGoogleBillingFlow(params: BillingFlowParams) {
        val result = giapManager.launchBillingFlow(params)
        // This result only says whether the flow could start; the purchase outcome arrives later
        // in onPurchasesUpdated.
        if (result.responseCode != BillingResponseCode.OK) {
            processBillingErrorResponse(result.responseCode)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The billing client is ended after the base presenter's own teardown.
        giapManager.endConnection()
    }
}
