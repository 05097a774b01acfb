/*
 * Injects a StoryAdViewFragment: inject asks ReaderStoryAdModule for a presenter built from the
 * SDK graph's configuration and file-system repositories and passes it to setPresenter. Build
 * needs both the module and the application component, checked in that order.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.reader.view.fragment.StoryAdViewFragment;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryAdModule;

import dagger.internal.Preconditions;

/**
 * Gives the StoryAdViewFragment its presenter, built by ReaderStoryAdModule from the SDK's graph.
 */
public final class DaggerReaderStoryAdComponent implements ReaderStoryAdComponent {
  /**
   * Each inject calls the module afresh; this component keeps no presenter of its own.
   */
  private final ReaderStoryAdModule module;

  private final ApplicationComponent applicationComponent;

  private DaggerReaderStoryAdComponent(ReaderStoryAdModule module, ApplicationComponent applicationComponent) {
    this.module = module;
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(StoryAdViewFragment storyAdViewFragment) {
    // A null presenter from the module throws NullPointerException with this message, so the
    // fragment never gets null.
    storyAdViewFragment.setPresenter(Preconditions.checkNotNull(module.provideStoryAdViewPresenter(applicationComponent.configurationRepository(), applicationComponent.fileSystemRepository()),
        "Cannot return null from a non-@Nullable @Provides method"));
  }

  /**
   * Setters reject null at once, so build only has to check that each was called.
   */
  public static final class Builder {
    private ReaderStoryAdModule module;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder readerStoryAdModule(ReaderStoryAdModule moduleParam) {
      this.module = Preconditions.checkNotNull(moduleParam);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    public ReaderStoryAdComponent build() {
      Preconditions.checkBuilderRequirement(module, ReaderStoryAdModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerReaderStoryAdComponent(module, applicationComponent);
    }
  }
}
