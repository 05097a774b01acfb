/*
 * Builds the reader customization interactor by calling the module's
 * providesReaderCustomizationInteractor with a user repository and a reader configuration
 * repository. Both repositories are pulled from their providers on every get and passed to the
 * static form. The static form rejects a null result with a NullPointerException, and create is a
 * thin wrapper over the constructor.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides ReaderCustomizationInteractor from PdfReaderModule.providesReaderCustomizationInteractor, asking the module again on each get.
 */
public final class PdfReaderModule_ProvidesReaderCustomizationInteractorFactory implements Factory<ReaderCustomizationInteractor> {
  private final PdfReaderModule module;

  /**
   * Kept as providers, so the repositories are only looked up when get is called, not when this
   * object is built.
   */
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<ReaderConfigurationRepository> configurationRepositoryProvider;

  public PdfReaderModule_ProvidesReaderCustomizationInteractorFactory(PdfReaderModule module, Provider<UserRepository> userRepositoryProvider, Provider<ReaderConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public ReaderCustomizationInteractor get() {
    return providesReaderCustomizationInteractor(module, userRepositoryProvider.get(), configurationRepositoryProvider.get());
  }

  public static PdfReaderModule_ProvidesReaderCustomizationInteractorFactory create(PdfReaderModule module, Provider<UserRepository> userRepositoryProvider, Provider<ReaderConfigurationRepository> configurationRepositoryProvider) {
    return new PdfReaderModule_ProvidesReaderCustomizationInteractorFactory(module, userRepositoryProvider, configurationRepositoryProvider);
  }

  public static ReaderCustomizationInteractor providesReaderCustomizationInteractor(PdfReaderModule instance, UserRepository userRepository, ReaderConfigurationRepository configurationRepository) {
    // A null from the module throws here with the message below instead of being handed on.
    return Preconditions.checkNotNull(instance.providesReaderCustomizationInteractor(userRepository, configurationRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
