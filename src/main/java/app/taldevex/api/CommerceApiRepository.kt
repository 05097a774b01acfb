/*
 * Declares the suspend calls for payment profiles, exchange rates, orders, restoring Google
 * purchases and fetching a Braintree token. The three order variants each take their own request
 * type, yet all return OrderResponseDto, so callers can handle the results alike.
 */
package app.taldevex.api

import com.calnovo.api.webservice.model.request.GoogleIapOrderRequestDto
import com.calnovo.api.webservice.model.request.GoogleRestorePurchasesDto
import com.calnovo.api.webservice.model.request.PromoOrderRequestDto
import com.calnovo.api.webservice.model.request.RegularOrderRequestDto
import com.calnovo.api.webservice.model.response.BraintreeTokenDto
import com.calnovo.api.webservice.model.response.ExchangeRateDto
import com.calnovo.api.webservice.model.response.OrderResponseDto
import com.calnovo.api.webservice.model.response.UserPaymentProfileBodyDto
import com.calnovo.api.webservice.model.response.UserPaymentProfileDto
import com.calnovo.common.domain.exception.CalnovoException

/**
 * Payment profile, order and purchase-restore calls; only addUserPaymentProfile declares
 * CalnovoException.
 */
interface CommerceApiRepository {
    @Throws(CalnovoException::class)
    suspend fun addUserPaymentProfile(body: UserPaymentProfileBodyDto): UserPaymentProfileDto
    /**
     * Profiles are looked up by a Long user id. deletePaymentProfile instead takes the profile's
     * own id and reports the outcome as a Boolean.
     */
    suspend fun getPaymentProfiles(userId: Long): List<UserPaymentProfileDto>
    suspend fun getExchangeRates(currency: String): List<ExchangeRateDto>
    suspend fun deletePaymentProfile(profileId: Long): Boolean
    suspend fun postOrder(request: RegularOrderRequestDto): OrderResponseDto
    suspend fun postGoogleIapOrder(request: GoogleIapOrderRequestDto): OrderResponseDto
    suspend fun postPromoOrder(request: PromoOrderRequestDto): OrderResponseDto
    /**
     * Restored items come back untyped as List<Any>, so callers must check each element's type.
     */
    suspend fun restoreGooglePurchases(request: GoogleRestorePurchasesDto): List<Any>
    suspend fun getBraintreeToken(userId: Long,
                                  storefront: Int,
                                  country: String,
                                  token: String): BraintreeTokenDto
}
