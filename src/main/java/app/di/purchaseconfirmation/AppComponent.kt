/*
 * Marks, with the javax.inject Singleton scope, a set of accessor methods that hand out app-wide
 * objects. These cover three Named integer identifiers, the resource and configuration base
 * components, repositories and interactors, and remote id formatters. They also cover logging,
 * error reporting, coroutine dispatchers and push notifications. Two inject methods take the
 * application and the base activity. Callers get a dependency either by calling its no-argument
 * accessor or by passing a target to inject.
 */
package app.di.purchaseconfirmation

import app.activity.base.BaseActivity
import app.App
import app.data.repository.ConfigurationRepository
import app.data.repository.RegionsRepository
import app.resources.repository.ResourcesRepository
import app.user.repository.UserManagerRepository
import app.configuration.di.ConfigurationBaseComponent
import app.resources.coroutines.CoroutineDispatchers
import app.resources.logger.repository.LoggerRepository
import app.database.repository.AuthenticationDatabaseRepository
import app.database.repository.NewsstandsDatabaseRepository
import app.database.repository.ProjectConfigurationRepository
import app.domain.interactor.AnalyticsTracker
import app.domain.interactor.AppSession
import app.domain.interactor.ArchiveSyncInteractor
import app.domain.interactor.AuthenticationConfiguration
import app.domain.interactor.ErrorReporter
import app.domain.interactor.SettingItemsProvider
import app.domain.repository.AppInformationRepository
import app.domain.repository.library.LibraryConfigurationRepository
import app.domain.repository.local.ThirdPartyLicenseRepository
import com.calnovo.baseapplication.common.domain.repository.time.TimeRepository
import app.domain.repository.reader.ReaderConfigRepository
import app.domain.repository.sdk.SdkRepository
import app.domain.repository.sync.SyncLibraryServiceRepository
import app.core.client.common.data.formatter.Auth0RemoteIdFormatter
import com.calnovo.baseapplication.common.util.formatter.FhRemoteIdFormatter
import app.core.client.common.data.formatter.GigyaRemoteIdFormatter
import app.core.client.common.data.formatter.UnknownRemoteIdFormatter
import app.taldevex.api.ArticleContentApi
import app.taldevex.api.Auth0SignInRepository
import app.taldevex.api.EntitlementRepository
import app.taldevex.api.FulfillmentRepository
import app.taldevex.api.GigyaSignInRepository
import app.taldevex.api.SearchRepository
import app.taldevex.api.SettingsRepository
import app.taldevex.api.CommerceApiRepository
import app.taldevex.api.CalnovoUserApi
import app.mobile.core.common.presentation.notification.manager.PushNotificationManager
import app.payments.domain.interactor.PaymentMethodsInteractor
import app.recommendations.RecommendationsRepository
import app.resources.AndroidResourceBaseComponent
import app.sharing.SharingFeature
import app.sharing.configuration.SharingConfigurationRepository
import com.calnovo.analytics.domain.repository.AnalyticsTracker as AnalyticsRepository
import com.calnovo.baseapplication.common.presentation.common.model.mapping.TaldevexConverter
import com.calnovo.baseapplication.common.presentation.home.service.HomeRefreshServiceConnection
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import com.calnovo.sdk.domain.repository.UserRepository
import javax.inject.Named
import javax.inject.Singleton

@Singleton
interface AppComponent {

    // Exposed integrations
    fun app(): App
    /**
     * All three identifiers are plain Int, so only the Named qualifier tells projectId,
     * directoryId and applicationId apart; a mismatched name would bind the wrong value or none.
     */
    @Named("projectId")
    fun getProjectId(): Int
    @Named("directoryId")
    fun getDirectoryId(): Int
    @Named("applicationId")
    fun getApplicationId(): Int
    /**
     * These two return other component types rather than single dependencies.
     */
    fun getAndroidResourceBaseComponent(): AndroidResourceBaseComponent
    fun getConfigurationBaseComponent(): ConfigurationBaseComponent

    // Exposed repositories
    fun authenticationConfigurationInteractor(): AuthenticationConfiguration
    /**
     * Returns app.domain.interactor.AnalyticsTracker. The analytics library type with the same
     * simple name is imported as AnalyticsRepository and returned by calnovoAnalyticsRepository,
     * so keep the two apart when editing imports.
     */
    fun trackingInteractor(): AnalyticsTracker
    fun configurationRepository(): ConfigurationRepository
    fun resourcesRepository(): ResourcesRepository
    fun countriesRepository(): RegionsRepository
    fun authenticationBackendRepository(): CalnovoUserApi
    fun calnovoAnalyticsRepository(): AnalyticsRepository
    fun syncLibraryServiceRepository(): SyncLibraryServiceRepository
    /**
     * UserManagerRepository here and the SDK's UserRepository are distinct types with separate
     * accessors.
     */
    fun userManagerRepository(): UserManagerRepository
    fun commerceApiRepository(): CommerceApiRepository
    fun fulfillmentApiRepository(): FulfillmentRepository
    fun userRepository(): UserRepository
    fun taldevexBackendRepository(): SearchRepository
    fun entitlementApiRepository(): EntitlementRepository
    fun settingsApiRepository(): SettingsRepository
    fun settingsConfigurationInteractor(): SettingItemsProvider
    fun calnovoSdkRepository(): SdkRepository
    fun readerConfigurationRepository(): ReaderConfigRepository
    fun authenticationDatabaseRepository(): AuthenticationDatabaseRepository
    fun taldevexDatabaseRepository(): NewsstandsDatabaseRepository
    /**
     * Both this and newsRepository return ArticleContentApi. The Named values ArticlesRepository
     * and NewsRepository are all that separate the two bindings, so each must match the qualifier
     * used where it is bound.
     */
    @Named("ArticlesRepository")
    fun articlesRepository(): ArticleContentApi
    @Named("NewsRepository")
    fun newsRepository(): ArticleContentApi
    fun archiveInteractor(): ArchiveSyncInteractor
    fun connectivityServiceConnection(): HomeRefreshServiceConnection
    fun thirdPartyLicenseRepository(): ThirdPartyLicenseRepository
    fun timeRepository(): TimeRepository
    fun providesPaymentMethodsInteractor(): PaymentMethodsInteractor
    fun projectConfigurationRepository(): ProjectConfigurationRepository
    fun libraryConfigurationRepository(): LibraryConfigurationRepository
    fun recommendationsRepository(): RecommendationsRepository
    fun sharingConfigurationRepository(): SharingConfigurationRepository
    fun connectivityRepository(): ConnectivityRepository
    fun provideAnalyticsTrackerManager(): AppSession
    fun provideNewsstandConverter(): TaldevexConverter

    /**
     * Gigya and Auth0 sign-in each have their own repository type and accessor.
     */
    fun gigyaZenithAuthenticationApiRepository(): GigyaSignInRepository
    fun auth0AuthenticationApiRepository(): Auth0SignInRepository

    // Provide formatters
    fun provideFhRemoteIdFormatter(): FhRemoteIdFormatter
    /**
     * Each formatter (Fh, Gigya, Auth0 and Unknown) has its own type, so no qualifier is needed to
     * tell them apart.
     */
    fun provideGigyaRemoteIdFormatter(): GigyaRemoteIdFormatter
    fun provideAuth0RemoteIdFormatter(): Auth0RemoteIdFormatter
    fun provideUnknownRemoteIdFormatter(): UnknownRemoteIdFormatter

    fun provideAppInformationRepository(): AppInformationRepository
    fun provideCalnovoLoggerRepository(): LoggerRepository
    fun provideCoroutineDispatchers(): CoroutineDispatchers
    fun provideErrorLogRepository(): ErrorReporter
    fun pushNotificationManager(): PushNotificationManager

    //region sharing
    fun provideSharingRepositoryInteractor(): SharingFeature
    //endregion sharing

    //region injections
    infix fun inject(app: CalnovoApplication)
    /**
     * Declared infix, so callers can write component inject this. The overload is chosen by the
     * argument's static type, CalnovoApplication or BaseActivity.
     */
    infix fun inject(baseActivity: BaseActivity)
    //endregion injections
}
