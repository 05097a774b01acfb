/*
 * Builds an injector for the thank-you page fragment. The Builder needs both a module and an
 * application component. On inject, the module makes a presenter from the database repository,
 * preferences and coroutine dispatchers, which it reads from the application component. Those
 * three objects reach the module only through that component, so it has to be set before build.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.reader.view.fragment.ThankYouForReadingFragment;
import com.calnovo.sdk.presentation.dagger.module.ThankYouForReadingModule;

import dagger.internal.Preconditions;

/**
 * Gives the ThankYouForReadingFragment its presenter, built by ThankYouForReadingModule from the SDK's graph.
 */
public final class DaggerThankYouForReadingComponent implements ThankYouForReadingComponent {
  private final ThankYouForReadingModule module;

  private final ApplicationComponent applicationComponent;

  private DaggerThankYouForReadingComponent(ThankYouForReadingModule module, ApplicationComponent applicationComponent) {
    this.module = module;
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ThankYouForReadingFragment thankYouForReadingFragment) {
    // All three values are fetched from the application component on every inject, in the order
    // the module's method takes them. A null presenter throws NullPointerException with the
    // message below.
    thankYouForReadingFragment.setPresenter(Preconditions.checkNotNull(module.provideThankYouForReadingPresenter(applicationComponent.engineDatabaseRepository(),
        applicationComponent.preferences(), applicationComponent.readerCoroutinesDispatchers()),
        "Cannot return null from a non-@Nullable @Provides method"));
  }

  public static final class Builder {
    private ThankYouForReadingModule module;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder thankYouForReadingModule(ThankYouForReadingModule moduleParam) {
      // Null is refused here with NullPointerException, so build later only checks whether the
      // setter was called.
      this.module = Preconditions.checkNotNull(moduleParam);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    /**
     * Both checks run before construction, so no component ever holds a null module or parent. A
     * missing one throws IllegalStateException naming its class.
     */
    public ThankYouForReadingComponent build() {
      Preconditions.checkBuilderRequirement(module, ThankYouForReadingModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerThankYouForReadingComponent(module, applicationComponent);
    }
  }
}
