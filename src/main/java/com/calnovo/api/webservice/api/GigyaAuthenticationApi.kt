/*
 * Gigya sign-in posts a GigyaSignInRequestDto to the same absolute /identity/v2/authentication
 * path as AuthenticationApi.signIn and gets a UserResponseDto in the Zenith wrapper.
 */
package com.calnovo.api.webservice.api

import com.calnovo.api.webservice.model.request.GigyaSignInRequestDto
import com.calnovo.api.webservice.model.response.UserResponseDto
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.http.Body
import retrofit2.http.POST

interface GigyaAuthenticationApi {
    @POST("/identity/v2/authentication")
    suspend fun signIn(@Body authRequest: GigyaSignInRequestDto): ZenithResponseDto<UserResponseDto>
}
