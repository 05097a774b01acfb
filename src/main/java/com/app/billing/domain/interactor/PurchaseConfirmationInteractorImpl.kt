/*
 * Turns purchases into orders on the commerce API and checks entitlements through the search API.
 * Every call uses the user id from UserManagerRepository, which is 0 when none is stored.
 * makePurchase chooses between a promo and a regular order, sendOrder reports a Google Play
 * purchase, and verifyPurchase asks what the user may read afterwards.
 */
package com.app.billing.domain.interactor

import app.base.data.local.model.IssueDetailDdo
import app.domain.ddo.PurchasePrice
import app.taldevex.api.CommerceApiRepository
import app.taldevex.api.SearchRepository
import app.user.repository.UserManagerRepository
import com.calnovo.api.webservice.model.request.GoogleIapOrderRequestDto
import com.calnovo.api.webservice.model.request.GooglePurchase
import com.calnovo.api.webservice.model.request.PromoOrderRequestDto
import com.calnovo.api.webservice.model.request.PurchaseMode
import com.calnovo.api.webservice.model.request.RegularOrderRequestDto
import com.calnovo.common.domain.exception.CalnovoErrorType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class PurchaseConfirmationInteractorImpl(
    private val commerceApiRepository: CommerceApiRepository,
    private val searchRepository: SearchRepository,
    private val userManagerRepository: UserManagerRepository
) : PurchaseConfirmationInteractor {

    /**
     * A null or empty campaign code skips the promo branch and falls to postOrder. Any other code,
     * even one of only spaces, sends a promo order.
     */
    override suspend fun makePurchase(productId: Int, priceId: Int, purchasePrice: PurchasePrice) =
        purchasePrice.campaignCode?.takeIf { it.isNotEmpty() }?.let { campaignCode ->
            commerceApiRepository.postPromoOrder(
                PromoOrderRequestDto(userManagerRepository.getUserId(), productId.toLong(), priceId, campaignCode)
            )
        } ?: commerceApiRepository.postOrder(
            RegularOrderRequestDto(userManagerRepository.getUserId(), productId.toLong(), priceId)
        )

    /**
     * The purchase date is sent in UTC with a literal Z; for example, epoch 0 becomes
     * 1970-01-01T00:00:00Z. A new SimpleDateFormat per call avoids sharing that non-thread-safe
     * class.
     */
    override suspend fun sendOrder(
        date: Date,
        subscriptionPurchase: GooglePurchase,
        purchaseMode: PurchaseMode,
        issueDetail: IssueDetailDdo
    ) = commerceApiRepository.postGoogleIapOrder(
        GoogleIapOrderRequestDto(
            userManagerRepository.getUserId(),
            when (purchaseMode) {
                // Single issues order the issue's own product, and subscriptions order their
                // default subscription's product. A missing one throws InternalError before any
                // request is made.
                PurchaseMode.SINGLE_ISSUE -> issueDetail.product?.id?.toLong()
                PurchaseMode.SUBSCRIPTION -> issueDetail.defaultSubscription?.productId
            } ?: throw CalnovoErrorType.InternalError("No product to order for issue ${issueDetail.issueId}"),
            subscriptionPurchase,
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
        )
    )

    /**
     * verifyEntitlement takes publicationId before issueId, the reverse of this method's parameter
     * order.
     */
    override suspend fun verifyPurchase(issueId: Int, publicationId: Int) =
        searchRepository.verifyEntitlement(userManagerRepository.getUserId(), publicationId, issueId)
}
