/*
 * Injects a CoverImageFragment by building its presenter from CoverImageModule with the SDK
 * graph's configuration repository and handing it to the fragment's setPresenter. The builder must
 * get both the module and the application component before build.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.reader.view.fragment.CoverImageFragment;
import com.calnovo.sdk.presentation.dagger.module.CoverImageModule;

import dagger.internal.Preconditions;

/**
 * Gives the CoverImageFragment its presenter, built by CoverImageModule from the SDK's graph.
 */
public final class DaggerCoverImageComponent implements CoverImageComponent {
  /**
   * Each inject calls the module again; nothing here caches the presenter.
   */
  private final CoverImageModule module;

  private final ApplicationComponent applicationComponent;

  private DaggerCoverImageComponent(CoverImageModule module, ApplicationComponent applicationComponent) {
    this.module = module;
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(CoverImageFragment coverImageFragment) {
    // A null presenter from the module throws NullPointerException with this message instead of
    // reaching the fragment.
    coverImageFragment.setPresenter(Preconditions.checkNotNull(module.provideCoverImagePresenter(applicationComponent.configurationRepository()),
        "Cannot return null from a non-@Nullable @Provides method"));
  }

  public static final class Builder {
    private CoverImageModule module;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder coverImageModule(CoverImageModule moduleParam) {
      this.module = Preconditions.checkNotNull(moduleParam);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    public CoverImageComponent build() {
      // Missing either part throws IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(module, CoverImageModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerCoverImageComponent(module, applicationComponent);
    }
  }
}
