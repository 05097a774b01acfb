/*
 * Injects a StoryViewFragment: inject asks ReaderStoryModule for a presenter built from the shared
 * configuration and file-system repositories of the SDK graph and passes it to setPresenter. Build
 * needs both the module and the application component.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.reader.view.fragment.StoryViewFragment;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryModule;

import dagger.internal.Preconditions;

/**
 * Gives the StoryViewFragment its presenter, built by ReaderStoryModule from the SDK's graph.
 */
public final class DaggerReaderStoryComponent implements ReaderStoryComponent {
  private final ReaderStoryModule module;

  /**
   * Repositories are fetched from here at each inject; the graph returns the same instances every
   * time.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerReaderStoryComponent(ReaderStoryModule module, ApplicationComponent applicationComponent) {
    this.module = module;
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(StoryViewFragment storyViewFragment) {
    // A module returning null makes this throw NullPointerException with the message, before the
    // fragment is touched.
    storyViewFragment.setPresenter(Preconditions.checkNotNull(module.provideStoryViewPresenter(applicationComponent.configurationRepository(), applicationComponent.fileSystemRepository()),
        "Cannot return null from a non-@Nullable @Provides method"));
  }

  public static final class Builder {
    private ReaderStoryModule module;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder readerStoryModule(ReaderStoryModule moduleParam) {
      this.module = Preconditions.checkNotNull(moduleParam);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    /**
     * build throws IllegalStateException if the module or the application component was not set;
     * each build makes a new component over the same graph.
     */
    public ReaderStoryComponent build() {
      Preconditions.checkBuilderRequirement(module, ReaderStoryModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerReaderStoryComponent(module, applicationComponent);
    }
  }
}
