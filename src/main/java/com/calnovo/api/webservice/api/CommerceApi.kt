/*
 * Declares the Retrofit commerce calls for payment tokens, orders, payment profiles, purchase
 * restore and exchange rates. No path starts with "/", so each is appended to the base URL's path.
 * Every call returns a ZenithResponseDto, so a non-2xx status throws HttpException in the
 * suspending caller.
 */
package com.calnovo.api.webservice.api

import com.calnovo.api.webservice.model.request.GoogleIapOrderRequestDto
import com.calnovo.api.webservice.model.request.GoogleRestorePurchasesDto
import com.calnovo.api.webservice.model.request.PromoOrderRequestDto
import com.calnovo.api.webservice.model.request.RegularOrderRequestDto
import com.calnovo.api.webservice.model.response.BraintreeTokenDto
import com.calnovo.api.webservice.model.response.ExchangeRateDto
import com.calnovo.api.webservice.model.response.OrderResponseDto
import com.calnovo.api.webservice.model.response.UserPaymentProfileBodyDto
import com.calnovo.api.webservice.model.response.UserPaymentProfileDto
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CommerceApi {
    /**
     * The request is form-encoded: project_id, payment_handler and currency_code go in the body as
     * fields, while user_id stays in the URL query string.
     */
    @FormUrlEncoded
    @POST("commerce/v2/userpaymentprofiletokens")
    suspend fun getBraintreeToken(
        @Query("user_id") userId: Long,
        @Field("project_id") projectId: Int,
        @Field("payment_handler") paymentHandler: String,
        @Field("currency_code") currencyCode: String
    ): ZenithResponseDto<BraintreeTokenDto>

    /**
     * postOrder, postPromoOrder and postGoogleIapOrder share this endpoint; only the request DTO
     * serialized as the body differs.
     */
    @POST("commerce/v2/orders")
    suspend fun postOrder(@Body orderRequest: RegularOrderRequestDto): ZenithResponseDto<OrderResponseDto>

    @POST("commerce/v2/orders")
    suspend fun postPromoOrder(@Body orderRequest: PromoOrderRequestDto): ZenithResponseDto<OrderResponseDto>

    @POST("commerce/v2/orders")
    suspend fun postGoogleIapOrder(@Body orderRequest: GoogleIapOrderRequestDto): ZenithResponseDto<OrderResponseDto>

    @POST("commerce/v2/userpaymentprofiles")
    suspend fun addUserPaymentProfile(
        @Body profileRequest: UserPaymentProfileBodyDto
    ): ZenithResponseDto<UserPaymentProfileDto>

    /**
     * The payload is List<Any>, so its elements reach the caller untyped.
     */
    @POST("commerce/v2/restore_google_purchases")
    suspend fun restoreGooglePurchases(@Body orderRequest: GoogleRestorePurchasesDto): ZenithResponseDto<List<Any>>

    /**
     * The profile id goes into the path, and the response payload is nullable Any.
     */
    @DELETE("commerce/v2/userpaymentprofiles/{id}")
    suspend fun deletePaymentProfile(
        @Path("id") id: Long
    ): ZenithResponseDto<Any?>

    /**
     * The profiles for user_id come back as a list, which may be empty.
     */
    @GET("commerce/v2/userpaymentprofiles")
    suspend fun getUserPaymentProfiles(@Query("user_id") userId: Long): ZenithResponseDto<List<UserPaymentProfileDto>>

    @GET("commerce/v2/exchange_rates")
    suspend fun exchangeAmount(
        @Query("base_currency") toCurrencyCode: String,
        @Query("target_currency") fromCurrencyCode: String,
        @Query("limit") amount: Int
    ): ZenithResponseDto<List<ExchangeRateDto>>
}
