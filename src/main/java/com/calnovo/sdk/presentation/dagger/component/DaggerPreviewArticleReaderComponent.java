/*
 * Injects a PreviewArticleReaderActivity: inject asks PreviewArticleReaderModule for a presenter
 * built from three shared objects of the SDK graph, the configuration repository, the file-system
 * repository and the analytics tracker, and hands it to setMainPresenter. Build needs both the
 * module and the application component.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.reader.view.activity.PreviewArticleReaderActivity;
import com.calnovo.sdk.presentation.dagger.module.PreviewArticleReaderModule;

import dagger.internal.Preconditions;

/**
 * Gives the PreviewArticleReaderActivity its presenter, built by PreviewArticleReaderModule from the SDK's graph.
 */
public final class DaggerPreviewArticleReaderComponent implements PreviewArticleReaderComponent {
  private final PreviewArticleReaderModule module;

  /**
   * Only read inside inject, so the graph's objects are fetched at each injection; they are the
   * same instances every time.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerPreviewArticleReaderComponent(PreviewArticleReaderModule module, ApplicationComponent applicationComponent) {
    this.module = module;
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(PreviewArticleReaderActivity previewArticleReaderActivity) {
    // A null from the module fails here with NullPointerException and the given message, before
    // the activity gets a presenter.
    previewArticleReaderActivity.setMainPresenter(Preconditions.checkNotNull(module.providePreviewArticlePresenter(applicationComponent.configurationRepository(),
        applicationComponent.fileSystemRepository(), applicationComponent.calnovoAnalyticsRepository()),
        "Cannot return null from a non-@Nullable @Provides method"));
  }

  public static final class Builder {
    private PreviewArticleReaderModule module;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder previewArticleReaderModule(PreviewArticleReaderModule moduleParam) {
      this.module = Preconditions.checkNotNull(moduleParam);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    public PreviewArticleReaderComponent build() {
      // Each missing part throws IllegalStateException, the module being checked first.
      Preconditions.checkBuilderRequirement(module, PreviewArticleReaderModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPreviewArticleReaderComponent(module, applicationComponent);
    }
  }
}
