/*
 * Keeps the context and both configurations, and builds the SDK's repositories, web service,
 * downloader, content, reader and bookmark objects from them. Providers that take preferences,
 * repositories or the web service as parameters get the instances the graph resolves. Other
 * inputs, such as SdkContentProvider, ArticleInteractor and the bookmark network repository, are
 * built inline. No method carries a scope annotation, and each one except provideContext
 * constructs a new object per call.
 */
package com.calnovo.sdk.presentation.dagger.module

import android.content.Context
import app.resources.coroutines.CoroutineDispatchers
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.sdk.CalnovoApiConfiguration
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.CalnovoProContent
import com.calnovo.sdk.CalnovoProEngine
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.CalnovoProReader
import com.calnovo.sdk.ReaderManager
import com.calnovo.sdk.data.analytics.CalnovoAnalyticsRepository
import com.calnovo.sdk.data.configuration.ReaderConfigurationRepositoryImpl
import com.calnovo.sdk.data.database.DatabaseHelper
import com.calnovo.sdk.data.repository.BookmarkNetworkRepositoryImpl
import com.calnovo.sdk.data.repository.DatabaseRepositoryImpl
import com.calnovo.sdk.data.repository.FileSystemRepositoryImpl
import com.calnovo.sdk.data.repository.UserRepositoryImpl
import com.calnovo.sdk.data.webservice.ReaderWebService
import com.calnovo.sdk.domain.SdkContentProvider
import com.calnovo.sdk.domain.interactor.ArticleInteractor
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.interactor.BookmarkInteractorImpl
import com.calnovo.sdk.domain.interactor.IssueDownloaderInteractor
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.ReaderSearchRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.download.IssueDownloader
import com.calnovo.sdk.R
import com.calnovo.sdk.wiki.data.WikiApi
import com.calnovo.sdk.wiki.domain.interactor.WikiInteractorImpl
import dagger.Module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import dagger.Provides

/**
 * Builds the SDK's objects from the app's context and the configurations it initialized the SDK
 * with.
 */
@Module
class ApplicationModule(
    private val context: Context,
    private val apiConfiguration: CalnovoApiConfiguration,
    private val configuration: CalnovoConfiguration
) {

    /**
     * Returns the context given to the module, with no copy, so every consumer shares that one
     * object.
     */
    @Provides
    fun provideContext(): Context = context

    /**
     * A new CoroutineDispatchers is made per request; nothing here shares one instance between
     * consumers.
     */
    @Provides
    fun provideCoroutineDispatchers() = CoroutineDispatchers()

    /**
     * The preferences build their own ConnectivityRepository on the same context. Later providers
     * take CalnovoProPreferences as a parameter instead of calling this directly.
     */
    @Provides
    fun providePreferences() = CalnovoProPreferences(context, configuration, ConnectivityRepository(context))

    /**
     * The engine takes the preferences the graph passes in, rather than constructing them itself.
     */
    @Provides
    fun provideEngine(preferences: CalnovoProPreferences) = CalnovoProEngine(context, preferences)

    /**
     * The helper receives apiConfiguration.projectId, the same value the bookmark provider below
     * passes to both of its bookmark objects.
     */
    @Provides
    fun provideDatabaseRepository(): DatabaseRepository =
        DatabaseRepositoryImpl(DatabaseHelper(context, apiConfiguration.projectId))

    @Provides
    fun provideFileSystemRepository(): FileSystemRepository = FileSystemRepositoryImpl(context)

    /**
     * The user repository receives apiConfiguration.newsstandId along with the context.
     */
    @Provides
    fun provideUserRepository(): UserRepository = UserRepositoryImpl(context, apiConfiguration.newsstandId)

    /**
     * Reader settings go to the shared preferences file named calnovo_sdk_reader, opened with
     * MODE_PRIVATE so that only the app's own user id can read it. The preferences from the graph
     * are passed alongside.
     */
    @Provides
    fun provideReaderConfigurationRepository(preferences: CalnovoProPreferences): ReaderConfigurationRepository =
        ReaderConfigurationRepositoryImpl(context.getSharedPreferences("calnovo_sdk_reader", Context.MODE_PRIVATE), preferences)

    /**
     * The token is passed as a lambda, so it is read from CalnovoPro.sdk() whenever the service
     * invokes it, not when the service is built. CalnovoPro.sdk() must be ready by then.
     */
    @Provides
    fun provideWebService() = ReaderWebService(apiConfiguration) { CalnovoPro.sdk().auth.apiToken }

    /**
     * Analytics receives the tracker list from the configuration the module was built with.
     */
    @Provides
    fun provideAnalytics(): AnalyticsTracker = CalnovoAnalyticsRepository(context, configuration.trackers)

    @Provides
    fun provideSdkNavigator(preferences: CalnovoProPreferences) = SdkNavigator(context, preferences)

    /**
     * The downloader takes the service's api object rather than the service, plus storage,
     * preferences, engine and dispatchers.
     */
    @Provides
    fun provideIssueDownloader(
        webService: ReaderWebService,
        databaseRepository: DatabaseRepository,
        fileSystemRepository: FileSystemRepository,
        preferences: CalnovoProPreferences,
        engine: CalnovoProEngine,
        dispatchers: CoroutineDispatchers
    ) = IssueDownloader(webService.api, databaseRepository, fileSystemRepository, preferences, engine, dispatchers)

    /**
     * Wraps the downloader with user data; the host comes from the module's apiConfiguration, not
     * from the graph.
     */
    @Provides
    fun provideIssueDownloaderInteractor(
        webService: ReaderWebService,
        databaseRepository: DatabaseRepository,
        userRepository: UserRepository,
        preferences: CalnovoProPreferences,
        downloader: IssueDownloader
    ) = IssueDownloaderInteractor(webService.api, databaseRepository, userRepository, preferences, downloader, apiConfiguration.host)

    /**
     * Content gets a new SdkContentProvider built over the same database repository it receives.
     */
    @Provides
    fun provideContent(
        issueDownloaderInteractor: IssueDownloaderInteractor,
        downloader: IssueDownloader,
        databaseRepository: DatabaseRepository,
        fileSystemRepository: FileSystemRepository,
        preferences: CalnovoProPreferences
    ) = CalnovoProContent(
        issueDownloaderInteractor, downloader, databaseRepository, fileSystemRepository,
        SdkContentProvider(databaseRepository), preferences
    )

    /**
     * Search is given both the database and the file system repository.
     */
    @Provides
    fun provideSearchRepository(databaseRepository: DatabaseRepository, fileSystemRepository: FileSystemRepository) =
        ReaderSearchRepository(databaseRepository, fileSystemRepository)

    /**
     * Exposed as the CalnovoProReader interface, backed by ReaderManager. It builds its own
     * ArticleInteractor and SdkContentProvider inline, so that provider is a separate instance
     * from the one inside content.
     */
    @Provides
    fun provideReader(
        issueDownloaderInteractor: IssueDownloaderInteractor,
        webService: ReaderWebService,
        userRepository: UserRepository,
        fileSystemRepository: FileSystemRepository,
        databaseRepository: DatabaseRepository,
        content: CalnovoProContent,
        analyticsTracker: AnalyticsTracker,
        searchRepository: ReaderSearchRepository,
        sdkNavigator: SdkNavigator
    ): CalnovoProReader = ReaderManager(
        issueDownloaderInteractor,
        ArticleInteractor(webService.api, userRepository, fileSystemRepository),
        SdkContentProvider(databaseRepository),
        content,
        analyticsTracker,
        searchRepository,
        sdkNavigator
    )

    /**
     * The bookmark network repository is built inline over the web api. It and
     * BookmarkInteractorImpl both receive apiConfiguration.projectId.
     */
    @Provides
    fun provideBookmarkInteractor(
        userRepository: UserRepository,
        databaseRepository: DatabaseRepository,
        webService: ReaderWebService,
        fileSystemRepository: FileSystemRepository,
        preferences: CalnovoProPreferences
    ): BookmarkInteractor = BookmarkInteractorImpl(
        userRepository,
        databaseRepository,
        BookmarkNetworkRepositoryImpl(webService.api, userRepository, apiConfiguration.projectId),
        fileSystemRepository,
        preferences,
        apiConfiguration.projectId
    )

    /**
     * The wikis' service lives at the address the app's resources give.
     */
    @Provides
    fun provideWikiInteractor() = WikiInteractorImpl(
        Retrofit.Builder()
            .baseUrl(context.getString(R.string.zsdk_wiki_host))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WikiApi::class.java)
    )
}
