package com.app.billing.domain.interactor

import app.base.data.local.model.IssueDetailDdo
import app.domain.ddo.PurchasePrice
import com.calnovo.api.webservice.model.request.GooglePurchase
import com.calnovo.api.webservice.model.request.PurchaseMode
import com.calnovo.api.webservice.model.response.EntitlementVerificationDto
import com.calnovo.api.webservice.model.response.OrderResponseDto
import java.util.Date

/**
 * Orders a product for the signed-in user and checks what the order granted.
 */
interface PurchaseConfirmationInteractor {
    /** An order paid with the user's payment method, or under the price's campaign code. */
    suspend fun makePurchase(productId: Int, priceId: Int, purchasePrice: PurchasePrice): OrderResponseDto

    /** The order of a Google Play purchase of the issue or of its default subscription. */
    suspend fun sendOrder(
        date: Date,
        subscriptionPurchase: GooglePurchase,
        purchaseMode: PurchaseMode,
        issueDetail: IssueDetailDdo
    ): OrderResponseDto

    /** The user's access to the issue after an order. */
    suspend fun verifyPurchase(issueId: Int, publicationId: Int): EntitlementVerificationDto?
}
