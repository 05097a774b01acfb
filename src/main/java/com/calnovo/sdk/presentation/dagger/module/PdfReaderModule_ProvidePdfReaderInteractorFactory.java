/*
 * Adapts PdfReaderModule.providePdfReaderInteractor to Dagger's Factory. Four repository Providers
 * are stored, and each get resolves them in the method's order and passes the values, with the
 * module, to the static method. That method calls the module and rejects null. create mirrors the
 * constructor, and the static provide method serves callers that already hold the repositories.
 * Nothing is cached, so two calls to get can return two interactors.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.PdfReaderInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides PdfReaderInteractor from PdfReaderModule.providePdfReaderInteractor, asking the module again on each get.
 */
public final class PdfReaderModule_ProvidePdfReaderInteractorFactory implements Factory<PdfReaderInteractor> {
  private final PdfReaderModule module;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;
  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<ReaderConfigurationRepository> configurationRepositoryProvider;

  /**
   * Holds references only; no Provider runs until get.
   */
  public PdfReaderModule_ProvidePdfReaderInteractorFactory(PdfReaderModule module, Provider<DatabaseRepository> databaseRepositoryProvider, Provider<FileSystemRepository> fileSystemRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ReaderConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public PdfReaderInteractor get() {
    // The four values are passed by position as database, file system, user and configuration
    // repository. Each Provider is asked again on every call, so new repositories reach a new
    // interactor whenever a Provider builds them.
    return providePdfReaderInteractor(module, databaseRepositoryProvider.get(), fileSystemRepositoryProvider.get(), userRepositoryProvider.get(), configurationRepositoryProvider.get());
  }

  /**
   * Static twin of the constructor, taking the module and the four Providers in the same order.
   */
  public static PdfReaderModule_ProvidePdfReaderInteractorFactory create(PdfReaderModule module, Provider<DatabaseRepository> databaseRepositoryProvider, Provider<FileSystemRepository> fileSystemRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ReaderConfigurationRepository> configurationRepositoryProvider) {
    return new PdfReaderModule_ProvidePdfReaderInteractorFactory(module, databaseRepositoryProvider, fileSystemRepositoryProvider, userRepositoryProvider, configurationRepositoryProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null; otherwise
   * returns the module's interactor unchanged.
   */
  public static PdfReaderInteractor providePdfReaderInteractor(PdfReaderModule instance, DatabaseRepository databaseRepository, FileSystemRepository fileSystemRepository, UserRepository userRepository, ReaderConfigurationRepository configurationRepository) {
    return Preconditions.checkNotNull(instance.providePdfReaderInteractor(databaseRepository, fileSystemRepository, userRepository, configurationRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
