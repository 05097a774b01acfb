/*
 * Builds a StoryViewItemCreator through HtmlReaderModule on demand. The factory stores the file
 * system repository's Provider; each get resolves it and asks the module for a new creator over
 * that repository.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.presentation.reader.util.StoryViewItemCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides StoryViewItemCreator from HtmlReaderModule.provideStoryViewItemCreator, asking the module again on each get.
 */
public final class HtmlReaderModule_ProvideStoryViewItemCreatorFactory implements Factory<StoryViewItemCreator> {
  private final HtmlReaderModule module;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  /**
   * Keeps the Provider rather than its value, so constructing the factory does not resolve the
   * repository.
   */
  public HtmlReaderModule_ProvideStoryViewItemCreatorFactory(HtmlReaderModule module, Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    this.module = module;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
  }

  @Override
  public StoryViewItemCreator get() {
    // The repository Provider is read on every get, so each creator is built with whatever that
    // Provider returns at that moment.
    return provideStoryViewItemCreator(module, fileSystemRepositoryProvider.get());
  }

  /**
   * Static twin of the constructor, taking the same module and Provider.
   */
  public static HtmlReaderModule_ProvideStoryViewItemCreatorFactory create(HtmlReaderModule module, Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    return new HtmlReaderModule_ProvideStoryViewItemCreatorFactory(module, fileSystemRepositoryProvider);
  }

  /**
   * Serves callers that already hold a repository. A null creator from the module throws
   * NullPointerException with the message below.
   */
  public static StoryViewItemCreator provideStoryViewItemCreator(HtmlReaderModule instance, FileSystemRepository fileSystemRepository) {
    return Preconditions.checkNotNull(instance.provideStoryViewItemCreator(fileSystemRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
