/*
 * Supplies the Auth0 option views' presenter: an Auth0AuthPresenter built from the application
 * component's Auth0 authentication interactor for the given activity and from its analytics
 * repository. The provider is not scoped, so every request makes a new presenter.
 */
package app.core.common.presentation.base.di.dagger.module

import android.app.Activity
import app.authentication.presenter.Auth0AuthPresenter
import app.di.factory.auth0AuthenticationInteractor
import app.di.purchaseconfirmation.AppComponent
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0Presenter
import dagger.Module
import dagger.Provides

/**
 * The Auth0 sign-in and sign-up option views.
 */
@Module
class Auth0AuthModule {
    @Provides
    fun provideAuth0Presenter(activity: Activity, app: AppComponent): Auth0Presenter =
        Auth0AuthPresenter(app.auth0AuthenticationInteractor(activity), app.calnovoAnalyticsRepository())
}
