/*
 * Wires the settings navigation list: inject gives the fragment a single presenter that aggregates
 * eleven screen presenters, every one built afresh by presenter() on each call. The navigation
 * list module's provide methods do the building and the application component supplies the
 * repositories. The fragment module supplies the navigator and, through the fragment's activity,
 * the reader SDK interactor. The settings, reader preferences, user profile and taldevex
 * interactors are made once per call and passed to several presenters, so presenters from one
 * injection share them while separate injections do not.
 */
package app.di.purchaseconfirmation

import app.account.validation.CommonSignInInteractor
import app.core.client.common.presentation.shortcuts.interactor.LauncherShortcutsInteractorImpl
import app.core.client.common.presentation.shortcuts.repository.LauncherShortcutsRepository
import app.di.factory.FragmentModule
import app.di.factory.RecentSearchModule
import app.domain.interactor.SocialLoginInteractorImpl
import app.facebook.FacebookSessionHandler
import app.res.strings.ZendeskNavigator
import app.settings.profile.NavigationListFragment

/**
 * Hand-written graph of the settings lists: builds every presenter the navigation list module
 * offers, from the application component, and injects the one for the module's screen.
 */
class DaggerAccountSettingsComponent private constructor(
    private val app: AppComponent,
    private val fragmentModule: FragmentModule,
    private val module: RecentSearchModule
) : AccountSettingsComponent {

    override fun inject(navigationListFragment: NavigationListFragment) {
        navigationListFragment.injectedPresenter = presenter()
    }

    /**
     * with(module) lets the provide calls below resolve on the navigation list module; the locals
     * at the top hold dependencies that several presenters take, so each is fetched once per call.
     */
    private fun presenter() = with(module) {
        val navigator = fragmentModule.provideNavigator(fragmentModule.fragment())
        val dispatchers = app.provideCoroutineDispatchers()
        val analytics = app.calnovoAnalyticsRepository()
        val configuration = app.configurationRepository()
        val resources = app.resourcesRepository()
        val users = app.userManagerRepository()
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // inject has to run after attachment; the SDK interactor built here is new on each call.
        val sdk = app.calnovoSdkInteractor(fragmentModule.fragment().requireActivity())
        val settings = provideSettingsInteractor(
            app.authenticationDatabaseRepository(), users, app.provideAppInformationRepository(),
            app.settingsConfigurationInteractor(), analytics, app.connectivityRepository(), configuration,
            app.provideCalnovoLoggerRepository()
        )
        val readerSettings = providePreferencesInteractor(users, app.readerConfigurationRepository(), sdk, analytics, resources, configuration)
        // Social login wraps a common sign-in interactor over the same user, database, SDK and
        // analytics pieces and is consumed only by the user profile interactor below.
        val socialLogin = SocialLoginInteractorImpl(
            users, app.authenticationBackendRepository(), FacebookSessionHandler(),
            CommonSignInInteractor(app.authenticationDatabaseRepository(), users, app.taldevexDatabaseRepository(), sdk, analytics, app.provideAnalyticsTrackerManager()),
            "facebook"
        )
        // The recent search repository and launcher shortcuts interactor are made inline from the
        // application object, so each call gets new ones.
        val userProfile = provideUserProfileInteractor(
            app.authenticationDatabaseRepository(), users, analytics, app.provideAnalyticsTrackerManager(), socialLogin,
            provideRecentSearchRepository(app.app()), configuration, sdk, app.taldevexDatabaseRepository(),
            LauncherShortcutsInteractorImpl(LauncherShortcutsRepository(app.app())), app.libraryConfigurationRepository(),
            app.readerConfigurationRepository()
        )
        val taldevex = provideTaldevexInteractor(
            app.taldevexBackendRepository(), app.taldevexDatabaseRepository(), sdk, analytics, users, providesLanguageMapper()
        )
        // The aggregate takes the eleven screen presenters as positional arguments; they share the
        // navigator, dispatchers and analytics fetched above.
        providesNavigationListPresenter(
            provideProfilePresenter(resources, users, taldevex, configuration, settings, app.countriesRepository(), analytics, dispatchers, navigator),
            provideAccountPresenter(resources, configuration, settings, userProfile, analytics, navigator, dispatchers),
            provideUserIdPresenter(settings, navigator, configuration, analytics, dispatchers),
            provideSupportPresenter(resources, configuration, settings, ZendeskNavigator(navigator), provideMetadataMapper(), analytics, navigator, dispatchers),
            provideHowToNavigatePresenter(
                resources, navigator, providesReaderCustomizationInteractor(app.userRepository(), providerConfigurationRepository()),
                configuration, settings, analytics, dispatchers
            ),
            provideAboutPresenter(configuration, resources, analytics, settings, app.trackingInteractor(), navigator, dispatchers),
            providePreferencesPresenter(configuration, resources, analytics, readerSettings, settings, navigator, dispatchers),
            provideLibraryStoragePresenter(resources, navigator, configuration, readerSettings, settings, analytics, dispatchers),
            provideDownloadOptionsPresenter(resources, navigator, readerSettings, configuration, settings, analytics, dispatchers),
            provideReaderPresenter(resources, navigator, readerSettings, configuration, settings, analytics, dispatchers),
            provideNotificationsPresenter(
                resources, navigator, configuration, settings, readerSettings, provideNotificationsPreferencesMapper(),
                provideNotificationPreferencesInteractor(users, app.authenticationBackendRepository(), analytics, configuration),
                analytics, dispatchers
            )
        )
    }

    /**
     * The internal constructor leaves builder() as the way in for callers outside the module.
     */
    class Builder internal constructor() {
        private var app: AppComponent? = null
        private var fragmentModule: FragmentModule? = null
        private var module: RecentSearchModule? = null

        fun applicationComponent(app: AppComponent) = apply { this.app = app }
        fun fragmentModule(module: FragmentModule) = apply { fragmentModule = module }
        fun navigationListModule(module: RecentSearchModule) = apply { this.module = module }

        /**
         * checkNotNull evaluates in argument order, so with several inputs unset only the first
         * one's message is thrown.
         */
        fun build(): AccountSettingsComponent = DaggerAccountSettingsComponent(
            checkNotNull(app) { "AppComponent must be set" },
            checkNotNull(fragmentModule) { "FragmentModule must be set" },
            checkNotNull(module) { "RecentSearchModule must be set" }
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
