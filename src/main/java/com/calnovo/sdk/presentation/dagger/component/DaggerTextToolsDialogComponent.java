/*
 * Builds an injector for the text tools dialog. The Builder collects a module and an application
 * component, and both must be set before build. The resulting component's inject then hands the
 * fragment a presenter that the module makes.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment;
import com.calnovo.sdk.presentation.dagger.module.TextToolsDialogModule;

import dagger.internal.Preconditions;

/**
 * Gives the TextToolsDialogFragment its presenter, built by TextToolsDialogModule from the SDK's graph.
 */
public final class DaggerTextToolsDialogComponent implements TextToolsDialogComponent {
  private final TextToolsDialogModule module;

  private final ApplicationComponent applicationComponent;

  private DaggerTextToolsDialogComponent(TextToolsDialogModule module, ApplicationComponent applicationComponent) {
    this.module = module;
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(TextToolsDialogFragment textToolsDialogFragment) {
    // The module is called again on every inject, with no arguments from the graph. If it returns
    // null, checkNotNull throws NullPointerException with the message below instead of passing
    // null to the fragment.
    textToolsDialogFragment.setPresenter(Preconditions.checkNotNull(module.provideTextToolsPresenter(),
        "Cannot return null from a non-@Nullable @Provides method"));
  }

  public static final class Builder {
    private TextToolsDialogModule module;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder textToolsDialogModule(TextToolsDialogModule moduleParam) {
      // A null module is rejected here at once, so build can only fail for a setter that was never
      // called.
      this.module = Preconditions.checkNotNull(moduleParam);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponentParam) {
      // Same rule as the module setter: null throws NullPointerException here rather than at build
      // time.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class. For example,
     * calling build without textToolsDialogModule fails before any component exists.
     */
    public TextToolsDialogComponent build() {
      Preconditions.checkBuilderRequirement(module, TextToolsDialogModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerTextToolsDialogComponent(module, applicationComponent);
    }
  }
}
