/*
 * Changes the signed-in user's password through the user API, using the email of the locally
 * stored user, then replaces the stored user with the one built from the response and records an
 * analytics action. Matching and regex checks are separate methods that changePassword itself does
 * not call.
 */
package app.domain.interactor

import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.domain.mapper.convertUserResponseDto
import app.taldevex.api.CalnovoUserApi
import app.database.repository.AuthenticationDatabaseRepository

class ChangePasswordInteractorImpl(
    private val authenticationApiRepository: CalnovoUserApi,
    private val authenticationDatabaseRepository: AuthenticationDatabaseRepository,
    private val calnovoAnalyticsRepository: AnalyticsTracker
) : ChangePasswordInteractor {

  override suspend fun changePassword(password: String, passwordConfirmation: String) {
    // A null stored email is sent as an empty string rather than stopping the request.
    val email = authenticationDatabaseRepository.getUser().email ?: ""
    val response = authenticationApiRepository.changePassword(
        email = email,
        password = password,
        passwordConfirmation = passwordConfirmation
    )

    val userData = convertUserResponseDto(response)

    authenticationDatabaseRepository.saveUser(userData)
    // Tracking runs only after the save; if the API call or the save throws, no action is
    // recorded.
    trackingActionChangePassword()
  }

  private fun trackingActionChangePassword() {
    calnovoAnalyticsRepository.trackAction(R.string.an_action_change_password)
  }

  override fun matchPasswords(password: String, passwordConfirmation: String): Boolean =
    password == passwordConfirmation

  override fun validatePassword(password: String, regex: String): Boolean =
    super.validatePassword(password, regex)

  override fun passwordValidationRule(): Int =
    R.string.password_rule
}
