/*
 * Signs a user in by wrapping an access token in a handler-input request. The request is sent
 * through an AuthenticationApi created from the shared Retrofit instance.
 */
package app.taldevex.api

import com.calnovo.api.webservice.api.AuthenticationApi
import com.calnovo.api.webservice.model.request.Auth0SignInRequestDto
import com.calnovo.api.webservice.model.request.HandlerInputDto
import com.calnovo.api.webservice.model.response.UserResponseDto
import com.calnovo.common.data.webservice.model.validate

class Auth0AuthenticationApiRepositoryImpl(retrofitAdapter: RetrofitAdapter)
    : Auth0SignInRepository {
    /**
     * The API is created once per repository from retrofitAdapter.retrofit.
     */
    private var authenticationApi: AuthenticationApi = retrofitAdapter.retrofit.create(AuthenticationApi::class.java)

    override suspend fun signIn(projectId: Int, applicationId: Int,
                                newsstandId: Int, accessToken: String): UserResponseDto {
        // The token goes in as a single key/value pair under the key "accessToken".
        val auth0HandlerInput = HandlerInputDto()
        auth0HandlerInput.key = "accessToken"
        auth0HandlerInput.value = accessToken
        val dto = Auth0SignInRequestDto()
        dto.applicationId = applicationId
        dto.projectId = projectId
        dto.newsstandId = newsstandId
        dto.handlerInput = arrayOf(auth0HandlerInput)

        // The response passes through validate() before it is returned as the user.
        return authenticationApi.signIn(dto).validate()
    }
}
