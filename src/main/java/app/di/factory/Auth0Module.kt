package app.di.factory

import android.app.Activity
import app.data.authentication.Auth0AuthenticationProvider
import app.di.purchaseconfirmation.AppComponent
import app.domain.interactor.Auth0AuthenticationInteractor
import app.navigation.Navigator
import com.audiencemedia.app2189.R
import dagger.Module
import dagger.Provides
import javax.inject.Provider

/**
 * Auth0's sign-in page, opened from a screen.
 */
@Module
class Auth0Module {
    @Provides
    internal fun provideAuth0AuthenticationProvider(navigator: Navigator) = Auth0AuthenticationProvider(navigator)
}

/** Auth0's sign-in from [activity]: its page, then its token exchanged with the newsstand server. */
fun AppComponent.auth0AuthenticationInteractor(activity: Activity) = Auth0AuthenticationInteractor(
    activity,
    Auth0AuthenticationProviderFactory.create(Auth0Module(), Provider { Navigator(activity) }).get(),
    auth0AuthenticationApiRepository(),
    commonSignInInteractor(activity),
    userManagerRepository(),
    calnovoAnalyticsRepository(),
    activity.getString(R.string.an_value_sign_in_type_auth0)
)
