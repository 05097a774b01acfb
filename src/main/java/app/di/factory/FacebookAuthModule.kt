/*
 * Builds the presenter for a Facebook sign-in view. The module keeps the view it was constructed
 * with. Its one provider wraps that view in FacebookAuthPresenterImpl, together with a
 * SocialLoginInteractorImpl assembled on the spot. The same user manager repository object goes to
 * both the interactor and the presenter.
 */
package app.di.factory

import app.account.validation.SignInDecorator
import app.authentication.presenter.FacebookAuthPresenterImpl
import app.domain.interactor.SocialLoginInteractorImpl
import app.facebook.FacebookSessionHandler
import app.resources.coroutines.CoroutineDispatchers
import app.taldevex.api.CalnovoUserApi
import app.user.repository.UserManagerRepository
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthPresenter
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthenticationView
import dagger.Module
import dagger.Provides

/**
 * The Facebook option button; the view is the button itself.
 */
@Module
class FacebookAuthModule(private val view: FacebookAuthenticationView) {

    /**
     * Each call creates a new FacebookSessionHandler and interactor, so no Facebook session
     * handler is shared between presenters. signInType carries no qualifier, so the component must
     * bind a plain String.
     */
    @Provides
    internal fun provideFacebookAuthPresenter(
        userManagerRepository: UserManagerRepository,
        authenticationApiRepository: CalnovoUserApi,
        commonSignInInteractor: SignInDecorator,
        calnovoAnalyticsRepository: AnalyticsTracker,
        signInType: String,
        coroutineDispatchers: CoroutineDispatchers
    ): FacebookAuthPresenter = FacebookAuthPresenterImpl(
        view,
        SocialLoginInteractorImpl(userManagerRepository, authenticationApiRepository, FacebookSessionHandler(),
            commonSignInInteractor, signInType),
        userManagerRepository,
        calnovoAnalyticsRepository,
        coroutineDispatchers
    )
}
