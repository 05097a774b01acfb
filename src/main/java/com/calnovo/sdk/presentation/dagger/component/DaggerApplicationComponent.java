/*
 * Builds the SDK's object graph from an ApplicationModule: each binding sits behind a DoubleCheck
 * provider, which calls the module's provide method on the first get() and returns that same
 * object afterwards. Nothing is created at construction; asking for reader(), for example, builds
 * the issue-download interactor, the downloader, the content and everything they need, then caches
 * each. Objects reached through several paths, such as the preferences or the database repository,
 * are therefore one instance across the SDK. Builder is the only way in and requires the module.
 */
package com.calnovo.sdk.presentation.dagger.component;

import android.content.Context;

import app.resources.coroutines.CoroutineDispatchers;
import com.calnovo.analytics.domain.repository.AnalyticsTracker;
import com.calnovo.sdk.CalnovoProContent;
import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.CalnovoProPreferences;
import com.calnovo.sdk.CalnovoProReader;
import com.calnovo.sdk.data.webservice.ReaderWebService;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.IssueDownloaderInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.domain.repository.ReaderSearchRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule;
import com.calnovo.sdk.presentation.download.IssueDownloader;
import com.calnovo.sdk.wiki.domain.interactor.WikiInteractorImpl;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The SDK's graph: every binding of ApplicationModule is created once and shared.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

  /**
   * Each field holds a caching provider; only the ones listed in ApplicationComponent are
   * reachable from outside, the downloader and its interactor only through the objects built from
   * them.
   */
  private final Provider<Context> contextProvider;
  private final Provider<CoroutineDispatchers> dispatchersProvider;
  private final Provider<CalnovoProPreferences> preferencesProvider;
  private final Provider<CalnovoProEngine> engineProvider;
  private final Provider<DatabaseRepository> databaseRepositoryProvider;
  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<ReaderConfigurationRepository> configurationRepositoryProvider;
  private final Provider<ReaderWebService> webServiceProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<SdkNavigator> sdkNavigatorProvider;
  private final Provider<IssueDownloader> downloaderProvider;
  private final Provider<IssueDownloaderInteractor> issueDownloaderInteractorProvider;
  private final Provider<CalnovoProContent> contentProvider;
  private final Provider<ReaderSearchRepository> searchRepositoryProvider;
  private final Provider<CalnovoProReader> readerProvider;
  private final Provider<BookmarkInteractor> bookmarkInteractorProvider;
  private final Provider<WikiInteractorImpl> wikiInteractorProvider;

  /**
   * Each provider is assigned before the ones that read it.
   */
  private DaggerApplicationComponent(ApplicationModule module) {
    // Method references bind module now but call provideContext only on the first get().
    contextProvider = DoubleCheck.provider(module::provideContext);
    dispatchersProvider = DoubleCheck.provider(module::provideCoroutineDispatchers);
    preferencesProvider = DoubleCheck.provider(module::providePreferences);
    // The lambdas read other providers at get() time, so a dependency is built when its first user
    // is, not here.
    engineProvider = DoubleCheck.provider(() -> module.provideEngine(preferencesProvider.get()));
    databaseRepositoryProvider = DoubleCheck.provider(module::provideDatabaseRepository);
    fileSystemRepositoryProvider = DoubleCheck.provider(module::provideFileSystemRepository);
    userRepositoryProvider = DoubleCheck.provider(module::provideUserRepository);
    // The configuration repository is built over the same preferences instance as the engine and
    // the navigator.
    configurationRepositoryProvider = DoubleCheck.provider(
        () -> module.provideReaderConfigurationRepository(preferencesProvider.get()));
    webServiceProvider = DoubleCheck.provider(module::provideWebService);
    analyticsProvider = DoubleCheck.provider(module::provideAnalytics);
    sdkNavigatorProvider = DoubleCheck.provider(() -> module.provideSdkNavigator(preferencesProvider.get()));
    // The downloader takes six inputs; the first get() on it also builds the engine, which in turn
    // builds the preferences if nothing has yet.
    downloaderProvider = DoubleCheck.provider(() -> module.provideIssueDownloader(webServiceProvider.get(),
        databaseRepositoryProvider.get(), fileSystemRepositoryProvider.get(), preferencesProvider.get(),
        engineProvider.get(), dispatchersProvider.get()));
    // The interactor needs the downloader, so its first get() builds the downloader first if
    // needed.
    issueDownloaderInteractorProvider = DoubleCheck.provider(() -> module.provideIssueDownloaderInteractor(
        webServiceProvider.get(), databaseRepositoryProvider.get(), userRepositoryProvider.get(),
        preferencesProvider.get(), downloaderProvider.get()));
    // Content and reader get the same IssueDownloaderInteractor and IssueDownloader, since both
    // read the same cached providers.
    contentProvider = DoubleCheck.provider(() -> module.provideContent(issueDownloaderInteractorProvider.get(),
        downloaderProvider.get(), databaseRepositoryProvider.get(), fileSystemRepositoryProvider.get(),
        preferencesProvider.get()));
    searchRepositoryProvider = DoubleCheck.provider(() -> module.provideSearchRepository(
        databaseRepositoryProvider.get(), fileSystemRepositoryProvider.get()));
    // The reader depends on content, search and the navigator, so its first get() can build most
    // of the graph: with nothing built yet it creates nine direct inputs and their own
    // dependencies before provideReader runs.
    readerProvider = DoubleCheck.provider(() -> module.provideReader(issueDownloaderInteractorProvider.get(),
        webServiceProvider.get(), userRepositoryProvider.get(), fileSystemRepositoryProvider.get(),
        databaseRepositoryProvider.get(), contentProvider.get(), analyticsProvider.get(),
        searchRepositoryProvider.get(), sdkNavigatorProvider.get()));
    bookmarkInteractorProvider = DoubleCheck.provider(() -> module.provideBookmarkInteractor(
        userRepositoryProvider.get(), databaseRepositoryProvider.get(), webServiceProvider.get(),
        fileSystemRepositoryProvider.get(), preferencesProvider.get()));
    // The wiki interactor takes nothing from the rest of the graph.
    wikiInteractorProvider = DoubleCheck.provider(module::provideWikiInteractor);
  }

  /**
   * The builder is the only public way to create the component, since the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each accessor delegates to its provider, so repeated calls return the object built on the
   * first one.
   */
  @Override public Context context() { return contextProvider.get(); }
  @Override public CoroutineDispatchers readerCoroutinesDispatchers() { return dispatchersProvider.get(); }
  @Override public SdkNavigator sdkNavigator() { return sdkNavigatorProvider.get(); }
  @Override public CalnovoProEngine calnovoEngine() { return engineProvider.get(); }
  @Override public AnalyticsTracker calnovoAnalyticsRepository() { return analyticsProvider.get(); }
  @Override public ReaderConfigurationRepository configurationRepository() { return configurationRepositoryProvider.get(); }
  @Override public BookmarkInteractor bookmarkInteractor() { return bookmarkInteractorProvider.get(); }
  @Override public UserRepository userRepository() { return userRepositoryProvider.get(); }
  @Override public FileSystemRepository fileSystemRepository() { return fileSystemRepositoryProvider.get(); }
  @Override public DatabaseRepository engineDatabaseRepository() { return databaseRepositoryProvider.get(); }
  @Override public CalnovoProPreferences preferences() { return preferencesProvider.get(); }
  @Override public CalnovoProContent content() { return contentProvider.get(); }
  @Override public CalnovoProReader reader() { return readerProvider.get(); }
  @Override public ReaderSearchRepository readerSearchRepository() { return searchRepositoryProvider.get(); }
  @Override public ReaderWebService webService() { return webServiceProvider.get(); }
  @Override public WikiInteractorImpl wikiInteractor() { return wikiInteractorProvider.get(); }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModuleParam) {
      // A null module fails here with a NullPointerException rather than later in build.
      this.applicationModule = Preconditions.checkNotNull(applicationModuleParam);
      return this;
    }

    public ApplicationComponent build() {
      // Calling build without applicationModule throws IllegalStateException; each build makes a
      // separate graph with its own instances.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(applicationModule);
    }
  }
}
