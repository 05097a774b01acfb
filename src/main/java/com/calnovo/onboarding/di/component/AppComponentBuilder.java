/*
 * Wires OnboardingActivity in the shape of a Dagger component. Builder collects the activity
 * module and two parent components, and build() refuses to create the component until all three
 * are set. inject() then asks the module for each object and passes in the repositories that the
 * parent components expose. Nothing is cached between calls, so every inject() creates a new
 * mapper, interactor and navigator. build() must come before inject(), but the builder's setters
 * may be called in any order.
 */
package com.calnovo.onboarding.di.component;

import analytics.di.AnalyticsModule;
import app.configuration.di.ConfigurationBaseComponent;
import app.resources.AndroidResourceBaseComponent;
import com.calnovo.onboarding.di.module.OnboardingActivityModule;
import com.calnovo.onboarding.presentation.view.activity.OnboardingActivity;

import dagger.internal.Preconditions;

/**
 * Onboarding object graph: the activity module's bindings over the resources and configuration
 * sub-graphs of the application. Nothing is scoped: each injection builds its objects anew.
 */
public final class AppComponentBuilder {
    /**
     * These three are fixed at construction, and inject reads all of them on every call.
     */
    private final OnboardingActivityModule activityModule;
    private final AndroidResourceBaseComponent androidResourcesComponent;
    private final ConfigurationBaseComponent configurationComponent;

    /**
     * Private, so only Builder.build() creates instances, and it does so after its checks pass.
     */
    private AppComponentBuilder(OnboardingActivityModule activityModuleParam,
            AndroidResourceBaseComponent androidResourcesComponentParam,
            ConfigurationBaseComponent configurationComponentParam) {
        this.activityModule = activityModuleParam;
        this.androidResourcesComponent = androidResourcesComponentParam;
        this.configurationComponent = configurationComponentParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Sets the mapper, then the interactor, then the navigator. If a parent component returns null
     * for its repository, a NullPointerException with the given message is thrown before the
     * matching setter runs, and the later setters are skipped.
     */
    public void inject(OnboardingActivity instance) {
        instance.setMapper(activityModule.provideOnboardingMapper(Preconditions.checkNotNull(
                androidResourcesComponent.resourcesRepository(), "Cannot return null from a non-@Nullable component method")));
        instance.setInteractor(activityModule.provideOnboardingInteractor(Preconditions.checkNotNull(
                configurationComponent.configurationRepository(), "Cannot return null from a non-@Nullable component method")));
        instance.setNavigator(activityModule.provideNavigator());
    }

    public static final class Builder {
        private OnboardingActivityModule activityModule;
        private AndroidResourceBaseComponent androidResourcesComponent;
        private ConfigurationBaseComponent configurationComponent;

        private Builder() {
        }

        public Builder activityModule(OnboardingActivityModule activityModule) {
            // A null module fails here at once, not later in build().
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * No binding of the onboarding graph comes from this module; the call is accepted and
         * has no effect.
         */
        @Deprecated
        public Builder analyticsModule(AnalyticsModule analyticsModule) {
            // A null module is still rejected here, even though it is never stored.
            Preconditions.checkNotNull(analyticsModule);
            return this;
        }

        public Builder androidResourcesComponent(AndroidResourceBaseComponent androidResourcesComponent) {
            this.androidResourcesComponent = Preconditions.checkNotNull(androidResourcesComponent);
            return this;
        }

        public Builder configurationComponent(ConfigurationBaseComponent configurationComponent) {
            this.configurationComponent = Preconditions.checkNotNull(configurationComponent);
            return this;
        }

        public AppComponentBuilder build() {
            // A missing part throws IllegalStateException naming its class, and the activity
            // module is checked first.
            Preconditions.checkBuilderRequirement(activityModule, OnboardingActivityModule.class);
            Preconditions.checkBuilderRequirement(androidResourcesComponent, AndroidResourceBaseComponent.class);
            Preconditions.checkBuilderRequirement(configurationComponent, ConfigurationBaseComponent.class);
            return new AppComponentBuilder(activityModule, androidResourcesComponent, configurationComponent);
        }
    }
}
