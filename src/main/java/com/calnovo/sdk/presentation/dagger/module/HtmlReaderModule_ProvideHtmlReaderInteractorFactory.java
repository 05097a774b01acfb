/*
 * Adapts HtmlReaderModule.provideHtmlReaderInteractor to Dagger's Factory. Three repository
 * Providers are stored, and each get resolves them and passes the values, with the module, to the
 * static method. The static method calls the module and rejects null. create mirrors the
 * constructor, and the static provide method serves callers that already hold the repositories.
 * Nothing is cached, so each get yields whatever the module returns for that call.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.HtmlReaderInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides HtmlReaderInteractor from HtmlReaderModule.provideHtmlReaderInteractor, asking the module again on each get.
 */
public final class HtmlReaderModule_ProvideHtmlReaderInteractorFactory implements Factory<HtmlReaderInteractor> {
  private final HtmlReaderModule module;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<ReaderConfigurationRepository> configurationRepositoryProvider;

  /**
   * Holds references only; no Provider is called until get.
   */
  public HtmlReaderModule_ProvideHtmlReaderInteractorFactory(HtmlReaderModule module, Provider<DatabaseRepository> databaseRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ReaderConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public HtmlReaderInteractor get() {
    // Every Provider is asked again on each get, in the order the module's method takes them. A
    // Provider that builds new repositories therefore gives the interactor a new set each time.
    return provideHtmlReaderInteractor(module, databaseRepositoryProvider.get(), userRepositoryProvider.get(), configurationRepositoryProvider.get());
  }

  public static HtmlReaderModule_ProvideHtmlReaderInteractorFactory create(HtmlReaderModule module, Provider<DatabaseRepository> databaseRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ReaderConfigurationRepository> configurationRepositoryProvider) {
    return new HtmlReaderModule_ProvideHtmlReaderInteractorFactory(module, databaseRepositoryProvider, userRepositoryProvider, configurationRepositoryProvider);
  }

  /**
   * If the module returns null, this throws NullPointerException with the message below instead of
   * passing null on.
   */
  public static HtmlReaderInteractor provideHtmlReaderInteractor(HtmlReaderModule instance, DatabaseRepository databaseRepository, UserRepository userRepository, ReaderConfigurationRepository configurationRepository) {
    return Preconditions.checkNotNull(instance.provideHtmlReaderInteractor(databaseRepository, userRepository, configurationRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
