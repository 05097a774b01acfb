/*
 * Dagger module for the splash screen, holding the SplashView it was built with. It binds three
 * things in a chain: an IdFormatter chosen from configuration; a SplashInteractorImpl exposed as
 * OnboardingState, which takes that formatter among its fifteen arguments; and a SplashPresenter
 * over the view and that state. The Provider classes that take a SplashModule each call one of
 * these methods and null-check the result.
 */
package app.di.factory

import app.core.client.common.data.formatter.Auth0RemoteIdFormatter
import app.core.client.common.data.formatter.GigyaRemoteIdFormatter
import app.core.client.common.data.formatter.UnknownRemoteIdFormatter
import app.core.client.common.presentation.splash.presenter.SplashPresenter
import app.core.onboarding.navigation.OnboardingNavigator
import app.core.payment.domain.interactor.PaymentMatchCountryInteractor
import app.data.repository.ConfigurationRepository
import app.database.repository.NewsstandsDatabaseRepository
import app.database.repository.ProjectConfigurationRepository
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.GuestUserMigrationInteractor
import app.domain.interactor.IdFormatter
import app.domain.interactor.IdFormatterImpl
import app.domain.interactor.OnboardingState
import app.domain.interactor.SplashInteractorImpl
import app.domain.repository.AppInformationRepository
import app.navigation.Navigator
import app.resources.coroutines.CoroutineDispatchers
import app.resources.repository.ResourcesRepository
import app.taldevex.api.CalnovoUserApi
import app.taldevex.api.SearchRepository
import app.taldevex.api.SettingsRepository
import app.user.repository.UserManagerRepository
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashView
import com.calnovo.baseapplication.common.util.formatter.FhRemoteIdFormatter
import dagger.Module
import dagger.Provides

/**
 * The splash screen's view, its start-up checks and its presenter.
 */
@Module
class SplashModule(private val view: SplashView) {

    /**
     * Returns the object given to the constructor on every call, so all requests for the view in
     * this graph get the same screen.
     */
    @Provides
    internal fun provideView(): SplashView = view

    /**
     * The user's remote id is written the way the configured sign-in provider writes it.
     */
    @Provides
    internal fun provideRemoteIdInteractor(
        configurationRepository: ConfigurationRepository,
        auth0RemoteIdFormatter: Auth0RemoteIdFormatter,
        fhRemoteIdFormatter: FhRemoteIdFormatter,
        gigyaRemoteIdFormatter: GigyaRemoteIdFormatter,
        unknownRemoteIdFormatter: UnknownRemoteIdFormatter
    ): IdFormatter = IdFormatterImpl(
        when {
            // Branches are tried in order, so a configuration with both Gigya and Auth0 gets the
            // Gigya formatter; Auth0 is chosen only when hasGigya() is false.
            configurationRepository.hasGigya() -> gigyaRemoteIdFormatter
            configurationRepository.isAuth0Enabled() -> auth0RemoteIdFormatter
            // Reached only when neither Gigya nor Auth0 is configured. Feature flags containing
            // "fh_signin" then select the fh formatter; otherwise the unknown formatter is the
            // fallback, so the when always yields a formatter.
            configurationRepository.getFeatureFlags().contains("fh_signin") -> fhRemoteIdFormatter
            else -> unknownRemoteIdFormatter
        }
    )

    /**
     * Arguments go to SplashInteractorImpl positionally, in the same order as the parameters.
     * Reordering one list without the other would hand a dependency to the wrong slot wherever the
     * types allow it.
     */
    @Provides
    @Suppress("LongParameterList")
    internal fun provideSplashInteractor(
        taldevexApiRepository: SearchRepository,
        authenticationApiRepository: CalnovoUserApi,
        settingsApiRepository: SettingsRepository,
        taldevexDatabaseRepository: NewsstandsDatabaseRepository,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        userManagerRepository: UserManagerRepository,
        configurationRepository: ConfigurationRepository,
        calnovoAnalyticsRepository: AnalyticsTracker,
        projectConfigurationRepository: ProjectConfigurationRepository,
        paymentMatchCountryInteractor: PaymentMatchCountryInteractor,
        resourcesRepository: ResourcesRepository,
        guestUserMigrationInteractor: GuestUserMigrationInteractor,
        remoteIdInteractor: IdFormatter,
        appInformationRepository: AppInformationRepository,
        projectId: Int
    ): OnboardingState = SplashInteractorImpl(
        taldevexApiRepository, authenticationApiRepository, settingsApiRepository, taldevexDatabaseRepository,
        calnovoSdkInteractor, userManagerRepository, configurationRepository, calnovoAnalyticsRepository,
        projectConfigurationRepository, paymentMatchCountryInteractor, resourcesRepository,
        guestUserMigrationInteractor, remoteIdInteractor, appInformationRepository, projectId
    )

    /**
     * Through Dagger, the presenter receives the view from provideView and the OnboardingState
     * from provideSplashInteractor, plus the app and onboarding navigators and the dispatchers.
     */
    @Provides
    internal fun provideSplashPresenter(
        view: SplashView,
        interactor: OnboardingState,
        navigator: Navigator,
        onboardingNavigator: OnboardingNavigator,
        coroutineDispatchers: CoroutineDispatchers
    ): SplashPresenter = SplashPresenter(view, interactor, navigator, onboardingNavigator, coroutineDispatchers)
}
