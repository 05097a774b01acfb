package app.authentication.presenter

import app.data.repository.ConfigurationRepository
import app.domain.interactor.GuestUserMigrationInteractor
import app.navigation.Navigator
import app.resources.coroutines.CoroutineDispatchers
import app.resources.core.presentation.presenter.BasePresenter
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.LoginNavigationView

/**
 * Presenter of the authentication screen: opens the web sign-in, and once signed in, merges what
 * the guest user owned.
 */
class AuthenticationPresenterImpl(
    private val configurationRepository: ConfigurationRepository,
    private val navigator: Navigator,
    private val guestUserMigrationInteractor: GuestUserMigrationInteractor,
    private val userManagerRepository: UserManagerRepository,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), LoginNavigationView {

    /**
     * url is the source screen the web sign-in is opened from; the page is the configured one.
     */
    override fun goToFhLoginActivity(url: String) {
        navigator.navigateToFhLoginForResult(configurationRepository.fhSignInUrl, url)
    }

    /**
     * Only a signed-in user takes over the guest's entitlements.
     */
    override fun mergeGuestUser(email: String) {
        if (!userManagerRepository.isUserLogged) return
        runTask(task = {
            guestUserMigrationInteractor.shouldMergeGuestUserEntitlements(email)
        }, coroutineDispatchers = coroutineDispatchers)
    }
}
