/*
 * Converts a sign-in response into a local user record, stores it, and then hands the same user id
 * to the SDK, the user session store and two analytics trackers. The class is open and its
 * repositories are protected vars, so subclasses can reach or replace them.
 */
package app.account.validation

import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.api.webservice.model.response.UserResponseDto
import com.calnovo.baseapplication.common.domain.mapper.convertUserResponseDto
import app.domain.interactor.AppSession
import app.domain.interactor.CalnovoSdkInteractor
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.domain.repository.user.UserSessionState
import app.database.repository.AuthenticationDatabaseRepository
import app.database.repository.NewsstandsDatabaseRepository

open class CommonSignInInteractor(
    protected var authenticationDatabaseRepository: AuthenticationDatabaseRepository,
    protected var userManagerRepository: UserManagerRepository,
    protected var taldevexDatabaseRepository: NewsstandsDatabaseRepository,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val analyticsTrackerManager: AppSession

) : SignInDecorator {

    /**
     * The calls run one after another with no catch, so if any call throws, the later ones are
     * skipped. For example, a failed database insert leaves the SDK sign-in, the stored session
     * state and analytics untouched. The userName argument is stored as the sign-in type.
     */
    override suspend fun decorateSignIn(userResponseDto: UserResponseDto, userName: String) {
        // The with block only makes userResponseDto the receiver; the result is the converted
        // user.
        val user = with(userResponseDto){
            convertUserResponseDto(this)
        }
        authenticationDatabaseRepository.insertUser(user)
        calnovoSdkInteractor.signIn(userResponseDto.id)
        userManagerRepository.setUserId(userResponseDto.id)
        userManagerRepository.setUserSessionState(UserSessionState.USER)
        userManagerRepository.setSignInType(userName)
        calnovoAnalyticsRepository.setUserId(userResponseDto.id)
        analyticsTrackerManager.login(userResponseDto.id)

    }
}
