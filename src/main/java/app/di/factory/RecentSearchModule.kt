/*
 * Dagger module that wires the preferences area. It is built with the view and the screen to show,
 * supplies the interactors, mappers and repositories those screens need, and creates one presenter
 * per screen. Each presenter is bound to BasePresenter under its own @Named qualifier and receives
 * the same view held by the module. providesNavigationListPresenter takes all eleven qualified
 * presenters and returns only the one matching the screen value, so the unqualified BasePresenter
 * binding is what a consumer injects. No provider carries a scope annotation, so each request
 * builds new instances.
 */
package app.di.factory

import app.App
import app.domain.interactor.AppSession
import app.domain.interactor.AppStateRepository
import app.domain.interactor.AnalyticsTracker as AuthenticationTrackingInteractor
import app.domain.interactor.DeviceSettingsInteractor
import app.domain.interactor.TaldevexInteractor
import app.domain.interactor.TaldevexInteractorImpl
import app.domain.interactor.NotificationPreferencesInteractor
import app.domain.interactor.NotificationPreferencesRepository
import app.domain.interactor.PreferencesInteractorImpl
import app.domain.interactor.ReaderSettings
import app.domain.interactor.SettingItemsProvider
import app.domain.interactor.SocialLoginInteractor
import app.domain.interactor.UserProfileInteractor
import app.domain.interactor.UserProfileInteractorImpl
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.repository.AppInformationRepository
import app.domain.repository.library.LibraryConfigurationRepository
import app.domain.repository.reader.ReaderConfigRepository
import app.domain.repository.search.RecentSearchRepository
import app.database.repository.AuthenticationDatabaseRepository
import app.database.repository.NewsstandsDatabaseRepository
import app.core.client.common.presentation.shortcuts.interactor.LauncherShortcutsInteractor
import app.navigation.Navigator
import app.taldevex.api.SearchRepository
import app.taldevex.api.CalnovoUserApi
import app.profile.presenter.AboutPresenter
import app.profile.presenter.AccountPresenter
import app.profile.presenter.DownloadPreferencesPresenter
import app.profile.presenter.LibrarySettingsPresenter
import app.profile.presenter.NotificationsPresenter
import app.profile.presenter.PreferencesPresenter
import app.profile.presenter.ProfilePresenter
import app.profile.presenter.ReaderCustomizationPresenter
import app.profile.presenter.ReaderPreferencesPresenter
import app.profile.presenter.SupportPresenter
import app.profile.presenter.UserIdPresenterImpl
import app.data.repository.ConfigurationRepository
import app.data.repository.RegionsRepository
import app.resources.repository.ResourcesRepository
import app.user.repository.UserManagerRepository
import app.resources.coroutines.CoroutineDispatchers
import app.resources.logger.repository.LoggerRepository
import app.res.strings.ZendeskNavigator
import app.settings.profile.PreferencesScreen
import app.settings.profile.PreferencesScreen as ScreenAlias
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.data.search.RecentSearchHelper
import com.calnovo.baseapplication.common.presentation.profile.model.mapping.DeviceMetadataMapper
import com.calnovo.baseapplication.common.presentation.profile.model.mapping.NotificationPreferencesMapper
import com.calnovo.database_app.mapper.LanguageMapper
import com.calnovo.sdk.data.configuration.ReaderConfigurationRepositoryImpl
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractorImpl
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.UserRepository
import dagger.Module
import dagger.Provides
import app.resources.core.presentation.presenter.BasePresenter
import preferences.navigation.PreferencesView
import javax.inject.Named

/**
 * The two constructor values fix this module to a single screen and view. Dagger cannot create a
 * module that has constructor arguments by itself, so an instance must be handed to the component
 * when the component is built.
 */
@Module
class RecentSearchModule(private val view: PreferencesView, private var navigationListScreen: PreferencesScreen) {

    /**
     * Supplies the mapper that only provideSupportPresenter asks for in this module. It is
     * unscoped, so each request gets a fresh instance.
     */
    @Provides
    internal fun provideMetadataMapper(): DeviceMetadataMapper {
        return DeviceMetadataMapper()
    }

    /**
     * Binds the RecentSearchRepository interface to RecentSearchHelper, built from the App
     * instance. In this module, provideUserProfileInteractor is its consumer.
     */
    @Provides
    internal fun provideRecentSearchRepository(app: App): RecentSearchRepository =
        RecentSearchHelper(app)

    /**
     * Although it returns AppStateRepository, the object is a DeviceSettingsInteractor, and every
     * settingsInteractor parameter in this module resolves to this binding. It is unscoped, so
     * each presenter that asks for it gets its own instance rather than one shared object.
     */
    @Provides
    fun provideSettingsInteractor(
        authenticationDatabaseRepository: AuthenticationDatabaseRepository,
        userManagerRepository: UserManagerRepository,
        appInformationRepository: AppInformationRepository,
        settingsConfigurationInteractor: SettingItemsProvider,
        calnovoAnalyticsRepository: AnalyticsTracker,
        connectivityRepository: ConnectivityRepository,
        configurationRepository: ConfigurationRepository,
        calnovoLoggerRepository: LoggerRepository
    ): AppStateRepository = DeviceSettingsInteractor(
        authenticationDatabaseRepository,
        userManagerRepository,
        appInformationRepository,
        settingsConfigurationInteractor,
        calnovoAnalyticsRepository,
        connectivityRepository,
        configurationRepository,
        calnovoLoggerRepository
    )

    /**
     * Main screen presenter. Apart from the shared view, it is the only presenter here that gets
     * TaldevexInteractor and RegionsRepository. Arguments are passed by position, so appNavigator
     * goes before regionsRepository even though the parameters list them the other way. The
     * constructor's order is what must match.
     */
    @Provides
    @Named("ProfilePresenter")
    fun provideProfilePresenter(
        resourcesRepository: ResourcesRepository,
        userManagerRepository: UserManagerRepository,
        taldevexInteractor: TaldevexInteractor,
        configurationRepository: ConfigurationRepository,
        settingsInteractor: AppStateRepository,
        regionsRepository: RegionsRepository,
        calnovoAnalyticsRepository: AnalyticsTracker,
        calnovoCoroutineDispatchers: CoroutineDispatchers,
        appNavigator: Navigator
    ): BasePresenter = ProfilePresenter(
        view,
        resourcesRepository,
        userManagerRepository,
        taldevexInteractor,
        configurationRepository,
        settingsInteractor,
        calnovoAnalyticsRepository,
        appNavigator,
        regionsRepository,
        calnovoCoroutineDispatchers
    )

    /**
     * Account presenter, which is also the fallback in providesNavigationListPresenter. It is the
     * only presenter here that takes UserProfileInteractor. Requesting it therefore also builds
     * the recent-search repository and the other dependencies of provideUserProfileInteractor. The
     * call passes configurationRepository before resourcesRepository, reversed from the parameter
     * list.
     */
    @Provides
    @Named("AccountPresenter")
    fun provideAccountPresenter(
        resourcesRepository: ResourcesRepository,
        configurationRepository: ConfigurationRepository,
        settingsInteractor: AppStateRepository,
        userProfileInteractor: UserProfileInteractor,
        calnovoAnalyticsRepository: AnalyticsTracker,
        appNavigator: Navigator,
        calnovoCoroutineDispatchers: CoroutineDispatchers
    ): BasePresenter = AccountPresenter(
        view, configurationRepository, resourcesRepository,
        settingsInteractor, userProfileInteractor, calnovoAnalyticsRepository, appNavigator, calnovoCoroutineDispatchers
    )

    /**
     * The "UserIdPresenter" qualifier binds UserIdPresenterImpl. It has the smallest dependency
     * set of the presenters here and is the only one that receives no ResourcesRepository.
     */
    @Provides
    @Named("UserIdPresenter")
    fun provideUserIdPresenter(
        settingsInteractor: AppStateRepository,
        appNavigator: Navigator,
        configurationRepository: ConfigurationRepository,
        calnovoAnalyticsRepository: AnalyticsTracker,
        calnovoCoroutineDispatchers: CoroutineDispatchers
    ): BasePresenter = UserIdPresenterImpl(
        view,
        settingsInteractor,
        appNavigator,
        configurationRepository,
        calnovoAnalyticsRepository,
        calnovoCoroutineDispatchers
    )

    /**
     * Support presenter. It receives ZendeskNavigator and the DeviceMetadataMapper from
     * provideMetadataMapper. The call passes the analytics tracker before the mapper, the reverse
     * of the parameter list, so positional order follows the constructor.
     */
    @Provides
    @Named("SupportPresenter")
    fun provideSupportPresenter(
        resourcesRepository: ResourcesRepository,
        configurationRepository: ConfigurationRepository,
        settingsInteractor: AppStateRepository,
        zendeskNav: ZendeskNavigator,
        deviceMetadataMapper: DeviceMetadataMapper,
        calnovoAnalyticsRepository: AnalyticsTracker,
        appNavigator: Navigator,
        calnovoCoroutineDispatchers: CoroutineDispatchers
    ): BasePresenter = SupportPresenter(
        view,
        configurationRepository,
        resourcesRepository,
        settingsInteractor,
        zendeskNav,
        calnovoAnalyticsRepository,
        deviceMetadataMapper,
        appNavigator,
        calnovoCoroutineDispatchers
    )

    /**
     * The "HowToNavigatePresenter" qualifier binds ReaderCustomizationPresenter. It is the only
     * consumer of ReaderCustomizationInteractor, which providesReaderCustomizationInteractor
     * builds with the com.calnovo.sdk ReaderConfigurationRepository.
     */
    @Provides
    @Named("HowToNavigatePresenter")
    fun provideHowToNavigatePresenter(
        resourcesRepository: ResourcesRepository,
        appNavigator: Navigator,
        readerCustomizationInteractor: ReaderCustomizationInteractor,
        configurationRepository: ConfigurationRepository,
        settingsInteractor: AppStateRepository,
        calnovoAnalyticsRepository: AnalyticsTracker,
        calnovoCoroutineDispatchers: CoroutineDispatchers
    ): BasePresenter = ReaderCustomizationPresenter(
        view,
        resourcesRepository,
        configurationRepository,
        settingsInteractor,
        calnovoAnalyticsRepository,
        appNavigator,
        readerCustomizationInteractor,
        calnovoCoroutineDispatchers
    )

    /**
     * About presenter, which receives two tracker types. One is the com.calnovo AnalyticsTracker.
     * The other is app.domain.interactor.AnalyticsTracker, imported here under the alias
     * AuthenticationTrackingInteractor. Dagger tells them apart by their real types, so the alias
     * only renames the type in source and adds no qualifier.
     */
    @Provides
    @Named("AboutPresenter")
    fun provideAboutPresenter(
        configurationRepository: ConfigurationRepository,
        resourcesRepository: ResourcesRepository,
        calnovoAnalyticsRepository: AnalyticsTracker,
        settingsInteractor: AppStateRepository,
        authenticationTrackingInteractor: AuthenticationTrackingInteractor,
        appNavigator: Navigator,
        calnovoCoroutineDispatchers: CoroutineDispatchers
    ): BasePresenter = AboutPresenter(
        view,
        configurationRepository,
        resourcesRepository,
        calnovoAnalyticsRepository,
        settingsInteractor,
        authenticationTrackingInteractor,
        appNavigator,
        calnovoCoroutineDispatchers
    )

    /**
     * The TaldevexInteractor built here is consumed by the profile presenter. The LanguageMapper
     * it needs comes from providesLanguageMapper in this same module.
     */
    @Provides
    internal fun provideTaldevexInteractor(
        taldevexApiRepository: SearchRepository,
        taldevexDatabaseRepository: NewsstandsDatabaseRepository,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        calnovoAnalyticsRepository: AnalyticsTracker,
        userManagerRepository: UserManagerRepository,
        languageMapper: LanguageMapper
    ): TaldevexInteractor = TaldevexInteractorImpl(
        taldevexApiRepository,
        taldevexDatabaseRepository,
        calnovoSdkInteractor,
        calnovoAnalyticsRepository,
        userManagerRepository,
        languageMapper
    )

    /**
     * The "PreferencesPresenter" qualifier binds PreferencesPresenter. Its ReaderSettings argument
     * comes from providePreferencesInteractor and is passed after settingsInteractor, not in
     * parameter order.
     */
    @Provides
    @Named("PreferencesPresenter")
    fun providePreferencesPresenter(
        configurationRepository: ConfigurationRepository,
        resourcesRepository: ResourcesRepository,
        calnovoAnalyticsRepository: AnalyticsTracker,
        preferencesInteractor: ReaderSettings,
        settingsInteractor: AppStateRepository,
        appNavigator: Navigator,
        calnovoCoroutineDispatchers: CoroutineDispatchers
    ): BasePresenter = PreferencesPresenter(
        view,
        configurationRepository,
        resourcesRepository,
        settingsInteractor,
        preferencesInteractor,
        calnovoAnalyticsRepository,
        appNavigator,
        calnovoCoroutineDispatchers
    )

    /**
     * "ReaderPresenter" binds ReaderPreferencesPresenter, not ReaderCustomizationPresenter.
     * ReaderCustomizationPresenter sits under "HowToNavigatePresenter". The qualifier strings here
     * and in providesNavigationListPresenter must match exactly, or Dagger reports a missing
     * binding.
     */
    @Provides
    @Named("ReaderPresenter")
    fun provideReaderPresenter(
        resourcesRepository: ResourcesRepository,
        appNavigator: Navigator,
        preferencesInteractor: ReaderSettings,
        configurationRepository: ConfigurationRepository,
        settingsInteractor: AppStateRepository,
        calnovoAnalyticsRepository: AnalyticsTracker,
        calnovoCoroutineDispatchers: CoroutineDispatchers
    ): BasePresenter = ReaderPreferencesPresenter(
        view,
        resourcesRepository,
        configurationRepository,
        settingsInteractor,
        calnovoAnalyticsRepository,
        appNavigator,
        preferencesInteractor,
        calnovoCoroutineDispatchers
    )


    /**
     * "LibraryStoragePresenter" binds LibrarySettingsPresenter. It takes ReaderSettings right
     * after resourcesRepository, unlike the reader and download presenters, which take it second
     * to last.
     */
    @Provides
    @Named("LibraryStoragePresenter")
    fun provideLibraryStoragePresenter(
        resourcesRepository: ResourcesRepository,
        appNavigator: Navigator,
        configurationRepository: ConfigurationRepository,
        preferencesInteractor: ReaderSettings,
        settingsInteractor: AppStateRepository,
        calnovoAnalyticsRepository: AnalyticsTracker,
        calnovoCoroutineDispatchers: CoroutineDispatchers
    ): BasePresenter = LibrarySettingsPresenter(
        view,
        resourcesRepository,
        preferencesInteractor,
        configurationRepository,
        settingsInteractor,
        calnovoAnalyticsRepository,
        appNavigator,
        calnovoCoroutineDispatchers
    )

    /**
     * "DownloadOptionsPresenter" binds DownloadPreferencesPresenter. Its dependency list and
     * argument order are the same as the reader presenter's.
     */
    @Provides
    @Named("DownloadOptionsPresenter")
    fun provideDownloadOptionsPresenter(
        resourcesRepository: ResourcesRepository,
        appNavigator: Navigator,
        preferencesInteractor: ReaderSettings,
        configurationRepository: ConfigurationRepository,
        settingsInteractor: AppStateRepository,
        calnovoAnalyticsRepository: AnalyticsTracker,
        calnovoCoroutineDispatchers: CoroutineDispatchers
    ): BasePresenter = DownloadPreferencesPresenter(
        view,
        resourcesRepository,
        configurationRepository,
        settingsInteractor,
        calnovoAnalyticsRepository,
        appNavigator,
        preferencesInteractor,
        calnovoCoroutineDispatchers
    )

    /**
     * Binds ReaderSettings to PreferencesInteractorImpl. Five presenters consume it: preferences,
     * reader, library storage, download options and notifications. It needs ReaderConfigRepository
     * from app.domain, a different type from the ReaderConfigurationRepository provided further
     * down, so that provider cannot satisfy this parameter.
     */
    @Provides
    internal fun providePreferencesInteractor(
        userManagerRepository: UserManagerRepository,
        readerConfigurationRepository: ReaderConfigRepository,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        calnovoAnalyticsRepository: AnalyticsTracker,
        resourcesRepository: ResourcesRepository,
        configurationRepository: ConfigurationRepository
    ): ReaderSettings {
        return PreferencesInteractorImpl(
            userManagerRepository,
            readerConfigurationRepository,
            calnovoSdkInteractor,
            calnovoAnalyticsRepository,
            resourcesRepository,
            configurationRepository
        )
    }

    /**
     * Binds NotificationPreferencesRepository to NotificationPreferencesInteractor, built with
     * CalnovoUserApi. Only the notifications presenter requests it.
     */
    @Provides
    fun provideNotificationPreferencesInteractor(
        userManagerRepository: UserManagerRepository,
        authenticationApiRepository: CalnovoUserApi,
        analyticsRepository: AnalyticsTracker,
        configurationRepository: ConfigurationRepository
    ): NotificationPreferencesRepository {
        return NotificationPreferencesInteractor(
            userManagerRepository,
            authenticationApiRepository,
            analyticsRepository,
            configurationRepository
        )
    }

    /**
     * Mapper for notification preferences, requested only by provideNotificationsPresenter. It is
     * unscoped, so each request gets a new instance.
     */
    @Provides
    internal fun provideNotificationsPreferencesMapper(): NotificationPreferencesMapper {
        return NotificationPreferencesMapper()
    }

    /**
     * The notifications presenter has the most dependencies here: both ReaderSettings and
     * NotificationPreferencesRepository, plus the mapper. The call reorders them, so the analytics
     * tracker comes before the mapper and the navigator is second to last.
     */
    @Provides
    @Named("NotificationsPresenter")
    fun provideNotificationsPresenter(
        resourcesRepository: ResourcesRepository,
        appNavigator: Navigator,
        configurationRepository: ConfigurationRepository,
        settingsInteractor: AppStateRepository,
        preferencesInteractor: ReaderSettings,
        notificationPreferencesMapper: NotificationPreferencesMapper,
        notificationPreferencesInteractor: NotificationPreferencesRepository,
        calnovoAnalyticsRepository: AnalyticsTracker,
        calnovoCoroutineDispatchers: CoroutineDispatchers
    ): BasePresenter {
        return NotificationsPresenter(
            view,
            resourcesRepository,
            configurationRepository,
            settingsInteractor,
            preferencesInteractor,
            calnovoAnalyticsRepository,
            notificationPreferencesMapper,
            notificationPreferencesInteractor,
            appNavigator,
            calnovoCoroutineDispatchers
        )
    }

    /**
     * Built from UserRepository and the ReaderConfigurationRepository returned by
     * providerConfigurationRepository. Only the how-to-navigate presenter consumes it.
     */
    @Provides
    fun providesReaderCustomizationInteractor(
        userRepository: UserRepository,
        readerConfigurationRepository: ReaderConfigurationRepository
    ): ReaderCustomizationInteractor {
        return ReaderCustomizationInteractorImpl(
            userRepository, readerConfigurationRepository
        )
    }

    /**
     * Supplies the com.calnovo.sdk ReaderConfigurationRepository as a no-argument
     * ReaderConfigurationRepositoryImpl. Because it is unscoped, each request creates a separate
     * instance.
     */
    @Provides
    internal fun providerConfigurationRepository(): ReaderConfigurationRepository {
        return ReaderConfigurationRepositoryImpl()
    }

    @Provides
    fun providesLanguageMapper(): LanguageMapper = LanguageMapper()

    /**
     * UserProfileInteractorImpl receives the authentication database, the newsstands database,
     * recent searches, launcher shortcuts, library and reader configuration, and the AppSession
     * given as analyticsTrackerManager. The call passes recentSearchRepository before
     * socialLoginInteractor, reversed from the parameter list. A constructor change must therefore
     * be matched here by position.
     */
    @Provides
    internal fun provideUserProfileInteractor(
        authenticationDatabaseRepository: AuthenticationDatabaseRepository,
        userManagerRepository: UserManagerRepository,
        calnovoAnalyticsRepository: AnalyticsTracker,
        analyticsTrackerManager: AppSession,
        socialLoginInteractor: SocialLoginInteractor,
        recentSearchRepository: RecentSearchRepository,
        configurationRepository: ConfigurationRepository,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        taldevexDatabaseRepository: NewsstandsDatabaseRepository,
        launcherShortcutsInteractor: LauncherShortcutsInteractor,
        libraryConfigurationRepository: LibraryConfigurationRepository,
        readerConfigurationRepository: ReaderConfigRepository,
    ): UserProfileInteractor = UserProfileInteractorImpl(
        authenticationDatabaseRepository,
        userManagerRepository,
        calnovoAnalyticsRepository,
        analyticsTrackerManager,
        recentSearchRepository,
        socialLoginInteractor,
        configurationRepository,
        calnovoSdkInteractor,
        taldevexDatabaseRepository,
        launcherShortcutsInteractor,
        libraryConfigurationRepository,
        readerConfigurationRepository
    )

    /**
     * Resolves the unqualified BasePresenter. Plain parameters are not lazy, so Dagger builds all
     * eleven qualified presenters, and each presenter's own interactors, before this body runs,
     * even though only one is returned. For example, with navigationListScreen set to ABOUT the
     * result is the AboutPresenter and the other ten are discarded.
     */
    @Provides
    fun providesNavigationListPresenter(
        @Named("ProfilePresenter") mainPresenter: BasePresenter,
        @Named("AccountPresenter") accountPresenter: BasePresenter,
        @Named("UserIdPresenter") userIDPresenter: BasePresenter,
        @Named("SupportPresenter") supportPresenter: BasePresenter,
        @Named("HowToNavigatePresenter") howToNavigatePresenter: BasePresenter,
        @Named("AboutPresenter") aboutPresenter: BasePresenter,
        @Named("PreferencesPresenter") preferencesPresenter: BasePresenter,
        @Named("LibraryStoragePresenter") libraryStoragePresenter: BasePresenter,
        @Named("DownloadOptionsPresenter") downloadOptionsPresenter: BasePresenter,
        @Named("ReaderPresenter") readerPresenter: BasePresenter,
        @Named("NotificationsPresenter") notificationsPresenter: BasePresenter
    ): BasePresenter =

        when (navigationListScreen) {
            // MAIN maps to the presenter bound as "ProfilePresenter", that is, ProfilePresenter.
            ScreenAlias.MAIN -> mainPresenter
            ScreenAlias.ABOUT -> aboutPresenter
            ScreenAlias.USER_ID -> userIDPresenter
            ScreenAlias.SUPPORT -> supportPresenter
            // HOW_TO_NAVIGATE yields ReaderCustomizationPresenter, while READER below yields
            // ReaderPreferencesPresenter.
            ScreenAlias.HOW_TO_NAVIGATE -> howToNavigatePresenter
            ScreenAlias.PREFERENCES -> preferencesPresenter
            // LIBRARY_STORAGE yields LibrarySettingsPresenter, and DOWNLOAD_OPTIONS yields
            // DownloadPreferencesPresenter.
            ScreenAlias.LIBRARY_STORAGE -> libraryStoragePresenter
            ScreenAlias.DOWNLOAD_OPTIONS -> downloadOptionsPresenter
            ScreenAlias.READER -> readerPresenter
            // Any screen value not matched by these ten branches, including a newly added one,
            // falls through the else branch to the account presenter.
            ScreenAlias.NOTIFICATIONS -> notificationsPresenter
            else -> accountPresenter
        }


    /**
     * Exposes the constructor's view to the graph, so anything injected from this component gets
     * the same PreferencesView the presenters were given.
     */
    @Provides
    internal fun providePreferencesView(): PreferencesView {
        return view
    }
}
