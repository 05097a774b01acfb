/*
 * Takes an external sign-in response and stores its remote id (formatted), external app id and
 * external handler on the user manager. If the response carries a callback, it logs in
 * synchronously at the host joined with that callback. It then builds a minimal user object and
 * passes it, with the configured sign-in type, to the sign-in decorator. All these steps run in
 * sequence, so a throwing step skips the ones after it.
 */
package app.domain.interactor

import com.calnovo.baseapplication.common.util.formatter.FhRemoteIdFormatter
import app.resources.repository.ResourcesRepository
import app.user.repository.UserManagerRepository
import app.account.validation.SignInDecorator
import app.taldevex.api.CalnovoUserApi
import com.audiencemedia.app2189.R
import com.calnovo.api.webservice.model.response.ExternalAuthResponseDto
import com.calnovo.api.webservice.model.response.UserResponseDto

class FHSignInInteractorImpl(
    private val authenticationRepository: CalnovoUserApi,
    private val userManagerRepository: UserManagerRepository,
    private val commonSignInInteractor: SignInDecorator,
    private val resourcesRepository: ResourcesRepository,
    private val fhRemoteIdFormatter: FhRemoteIdFormatter,
    private val signInType: String
) : SignInHandler {
    override suspend fun handleSignIn(dto: ExternalAuthResponseDto) {
        val remoteIdentifier = dto.remoteIdentifier
        userManagerRepository.setRemoteId(fhRemoteIdFormatter.format(remoteIdentifier))
        userManagerRepository.setExternalAppId(dto.externalAppId)
        userManagerRepository.setExternalHandler(dto.externalHandler)

        val callback = dto.callback
        // With no callback, the host login is skipped and the decorator still runs.
        if (callback != null) {
            val host = resourcesRepository.getString(R.string.zenith_host)
            val callbackStartsWithSlah = callback.startsWith("/")
            // Drop the leading slash before appending the callback to the host
            val callbackFormatted = if (callbackStartsWithSlah) callback.removeRange(0..0)
            else callback
            // The host is joined without an added separator, so callback "/issue/5" becomes host +
            // "issue/5".
            authenticationRepository.loginFhSync(host + callbackFormatted)
        }

        // Only the id and a single-space email are filled in before the object goes to the
        // decorator.
        val userDto = UserResponseDto().apply {
            id = dto.userId.toLong()
            email = " "
        }

        commonSignInInteractor.decorateSignIn(userDto, signInType)
    }
}
