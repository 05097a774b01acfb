/*
 * Contract for processing the response returned by an external authentication.
 */
package app.domain.interactor

import com.calnovo.api.webservice.model.response.ExternalAuthResponseDto

interface SignInHandler {

	suspend fun handleSignIn(response: ExternalAuthResponseDto)

}
