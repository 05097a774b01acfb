/*
 * Adapts the Retrofit commerce service to the repository contract by forwarding each method to one
 * CommerceApi call. Every method except deletePaymentProfile passes the response through
 * validate() before returning its payload. Some calls are wrapped in CoroutineLauncher.execute and
 * others call api directly. The order-posting and restore methods first write this instance's ids
 * onto the caller's request object, so the DTO passed in is changed before it is sent.
 */
package app.taldevex.api

import app.resources.CoroutineLauncher
import com.calnovo.api.webservice.api.CommerceApi
import com.calnovo.api.webservice.model.request.GoogleIapOrderRequestDto
import com.calnovo.api.webservice.model.request.GoogleRestorePurchasesDto
import com.calnovo.api.webservice.model.request.PromoOrderRequestDto
import com.calnovo.api.webservice.model.request.RegularOrderRequestDto
import com.calnovo.api.webservice.model.response.BraintreeTokenDto
import com.calnovo.api.webservice.model.response.ExchangeRateDto
import com.calnovo.api.webservice.model.response.OrderResponseDto
import com.calnovo.api.webservice.model.response.UserPaymentProfileBodyDto
import com.calnovo.api.webservice.model.response.UserPaymentProfileDto
import com.calnovo.common.data.webservice.model.validate
import com.calnovo.common.domain.exception.CalnovoException

/**
 * The ids are fixed for each instance and are written into outgoing requests, replacing any value
 * the caller already set on them.
 */
internal class CommerceApiRepositoryImpl(
    retrofitAdapter: RetrofitAdapter,
    private val sourceProjectId: Int,
    private val sourceApplicationId: Int,
) : CommerceApiRepository {

    /**
     * The service is read once from the adapter at construction and reused by every method.
     */
    private val api: CommerceApi = retrofitAdapter.commerceService

    @Throws(CalnovoException::class)
    override suspend fun addUserPaymentProfile(userPaymentProfileBodyDto: UserPaymentProfileBodyDto): UserPaymentProfileDto =
        CoroutineLauncher.execute { api.addUserPaymentProfile(userPaymentProfileBodyDto) }.validate()

    override suspend fun getPaymentProfiles(userId: Long): List<UserPaymentProfileDto> =
        api.getUserPaymentProfiles(userId).validate()

    /**
     * The first argument is fixed to "USD" and the third to 1, so only the target currency varies
     * between calls.
     */
    override suspend fun getExchangeRates(currencyCode: String): List<ExchangeRateDto> =
        api.exchangeAmount("USD", currencyCode, 1).validate()

    /**
     * Returns the response's status flag directly, without validate(), so a failed delete surfaces
     * as false rather than as a CalnovoException from validate().
     */
    override suspend fun deletePaymentProfile(paymentProfileId: Long): Boolean =
        api.deletePaymentProfile(paymentProfileId).status

    override suspend fun getBraintreeToken(
        userId: Long,
        projectId: Int,
        platform: String,
        deviceId: String,
    ): BraintreeTokenDto {
        return CoroutineLauncher.execute {
            api.getBraintreeToken(userId, projectId, platform, deviceId)
        }.validate()
    }

    override suspend fun postGoogleIapOrder(
        googleIapOrderRequestDto: GoogleIapOrderRequestDto,
    ): OrderResponseDto {
        // The assignment happens before the call, so the body that is sent always carries this
        // repository's project id.
        googleIapOrderRequestDto.sourceProjectId = sourceProjectId
        return api.postGoogleIapOrder(googleIapOrderRequestDto).validate()
    }

    override suspend fun postOrder(regularOrderRequestDto: RegularOrderRequestDto): OrderResponseDto {
        regularOrderRequestDto.sourceProjectId = sourceProjectId
        return CoroutineLauncher.execute { api.postOrder(regularOrderRequestDto) }.validate()
    }

    override suspend fun postPromoOrder(promoOrderRequestDto: PromoOrderRequestDto): OrderResponseDto {
        promoOrderRequestDto.sourceProjectId = sourceProjectId
        return CoroutineLauncher.execute { api.postPromoOrder(promoOrderRequestDto) }.validate()
    }

    override suspend fun restoreGooglePurchases(restorePurchasesDto: GoogleRestorePurchasesDto): List<Any> {
        restorePurchasesDto.sourceProjectId = sourceProjectId
        // Restore is the only request that also receives sourceApplicationId.
        restorePurchasesDto.sourceApplicationId = sourceApplicationId
        return api.restoreGooglePurchases(restorePurchasesDto).validate()
    }
}
