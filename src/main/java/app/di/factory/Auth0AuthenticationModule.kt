package app.di.factory

import android.app.Activity
import app.authentication.presenter.Auth0AuthenticationPresenter
import app.di.purchaseconfirmation.AppComponent
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationResultView
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.SignInView
import dagger.Module
import dagger.Provides

/**
 * The screen that signs in with Auth0's access token; the view is the screen itself.
 */
@Module
class Auth0AuthenticationModule(private val view: AuthenticationResultView) {
    @Provides
    fun provideAuth0AuthenticationPresenter(activity: Activity, app: AppComponent): SignInView =
        Auth0AuthenticationPresenter(view, app.auth0AuthenticationInteractor(activity), app.provideCoroutineDispatchers())
}
