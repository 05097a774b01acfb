/*
 * Tells Dagger how to build the login presenter: one unscoped @Provides method takes five
 * dependencies resolved from the graph and wraps them in AuthenticationPresenterImpl, which is
 * handed out as a LoginNavigationView.
 */
package app.di.factory

import app.authentication.presenter.AuthenticationPresenterImpl
import app.data.repository.ConfigurationRepository
import app.domain.interactor.GuestUserMigrationInteractor
import app.navigation.Navigator
import app.user.repository.UserManagerRepository
import app.resources.coroutines.CoroutineDispatchers
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.LoginNavigationView
import dagger.Module
import dagger.Provides

/**
 * The module that will provide the needed instances for the authentication.
 *
 */
@Module
internal class AuthenticationModule {

    /**
     * Provides an instance of [AuthenticationPresenterImpl].
     *
     * @return an instance of the [AuthenticationPresenterImpl].
     */
    @Provides
    fun provideAuthenticationPresenter(
            configurationRepository: ConfigurationRepository,
            navigator: Navigator,
            guestUserMigrationInteractor: GuestUserMigrationInteractor,
            userManagerRepository: UserManagerRepository,
            coroutineDispatchers: CoroutineDispatchers
    ): LoginNavigationView {
        // There is no scope annotation, so each injection site gets its own presenter. The
        // arguments are passed by position, so their order must match the
        // AuthenticationPresenterImpl constructor.
        return AuthenticationPresenterImpl(
                configurationRepository,
                navigator,
                guestUserMigrationInteractor,
                userManagerRepository,
                coroutineDispatchers
        )
    }
}
