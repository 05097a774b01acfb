/*
 * Entitlement calls relative to the base URL's path. Access validation lists a user's
 * AccessValidationsDto entries by the user_id query, and checkout posts a CheckoutBodyDto and gets
 * the same type back in the Zenith wrapper.
 */
package com.calnovo.api.webservice.api

import com.calnovo.api.webservice.model.response.AccessValidationsDto
import com.calnovo.api.webservice.model.response.CheckoutBodyDto
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface EntitlementApi {
    @GET("entitlement/v2/access_validation")
    suspend fun accessValidation(@Query("user_id") userId: Long): ZenithResponseDto<List<AccessValidationsDto>>

    @POST("entitlement/v2/issue_checkouts")
    suspend fun checkout(@Body checkoutBody: CheckoutBodyDto): ZenithResponseDto<CheckoutBodyDto>
}
