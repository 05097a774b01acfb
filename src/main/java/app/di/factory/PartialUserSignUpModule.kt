/*
 * Declares two bindings for partial sign-up. The verification interactor is built from the search
 * repository and the user API; the presenter is built from that interactor plus user, analytics,
 * configuration and dispatcher dependencies, always paired with the view passed to the
 * constructor. Neither binding is scoped, so each request creates a new object.
 */
package app.di.factory

import app.auth.view.PartialSignUpPresenter
import app.auth.view.PartialSignUpView
import app.authentication.presenter.PartialSignUpPresenterImpl
import app.domain.interactor.AuthenticationConfiguration
import app.domain.interactor.UserVerificationInteractor
import app.domain.interactor.UserVerificationInteractorImpl
import app.resources.coroutines.CoroutineDispatchers
import app.taldevex.api.CalnovoUserApi
import app.taldevex.api.SearchRepository
import app.user.repository.UserManagerRepository
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import dagger.Module
import dagger.Provides

/**
 * The partial sign-up screen (an e-mail or account id checked with the server); the view is the
 * screen itself.
 */
@Module
class PartialUserSignUpModule(private val view: PartialSignUpView) {

    @Provides
    internal fun providePartialSignUpInteractor(
        taldevexApiRepository: SearchRepository,
        authenticationApiRepository: CalnovoUserApi
    ): UserVerificationInteractor = UserVerificationInteractorImpl(taldevexApiRepository, authenticationApiRepository)

    /**
     * The view is not a parameter; it comes from the module's field, so each module instance
     * serves exactly one view.
     */
    @Provides
    internal fun providePartialSignUpPresenter(
        userVerificationInteractor: UserVerificationInteractor,
        userManagerRepository: UserManagerRepository,
        calnovoAnalyticsRepository: AnalyticsTracker,
        authenticationConfigurationInteractor: AuthenticationConfiguration,
        coroutineDispatchers: CoroutineDispatchers
    ): PartialSignUpPresenter = PartialSignUpPresenterImpl(view, userVerificationInteractor, userManagerRepository,
        calnovoAnalyticsRepository, authenticationConfigurationInteractor, coroutineDispatchers)
}
