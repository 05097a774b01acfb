/*
 * Builds the change-password presenter for the view the module was created with. A
 * ChangePasswordInteractorImpl is made inline from the user API, the authentication database and
 * analytics, then passed to the presenter with resources and dispatchers.
 */
package app.di.factory

import app.authentication.presenter.ChangePasswordPresenterImpl
import app.database.repository.AuthenticationDatabaseRepository
import app.domain.interactor.ChangePasswordInteractorImpl
import app.resources.coroutines.CoroutineDispatchers
import app.resources.repository.ResourcesRepository
import app.taldevex.api.CalnovoUserApi
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordPresenter
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordView
import dagger.Module
import dagger.Provides

/**
 * The change-password screen; the view is the screen itself.
 */
@Module
class ChangePasswordModule(private val view: ChangePasswordView) {

    /**
     * The interactor has no binding of its own, so each presenter gets a new one that nothing else
     * in the graph can inject.
     */
    @Provides
    internal fun provideChangePasswordPresenter(
        authenticationApiRepository: CalnovoUserApi,
        authenticationDatabaseRepository: AuthenticationDatabaseRepository,
        calnovoAnalyticsRepository: AnalyticsTracker,
        resourcesRepository: ResourcesRepository,
        coroutineDispatchers: CoroutineDispatchers
    ): ChangePasswordPresenter = ChangePasswordPresenterImpl(
        view,
        ChangePasswordInteractorImpl(authenticationApiRepository, authenticationDatabaseRepository, calnovoAnalyticsRepository),
        resourcesRepository,
        coroutineDispatchers
    )
}
