/*
 * Supplies an OnboardingNavigator through the Provider interface. get fetches the Activity from
 * activityProvider and passes it, with the stored ActivityModule2, to the static helper, which
 * delegates to the module's provideOnboardingNavigator$app_release.
 */
package app.di.factory;

import android.app.Activity;
import app.core.onboarding.navigation.OnboardingNavigator;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * An OnboardingNavigator acting on the component's activity, made on every get call.
 */
public final class OnboardingNavigatorModule implements Provider<OnboardingNavigator> {
    private final ActivityModule2 module;
    private final Provider<Activity> activityProvider;

    public OnboardingNavigatorModule(ActivityModule2 module,
            Provider<Activity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public static OnboardingNavigatorModule create(ActivityModule2 module,
            Provider<Activity> activityProvider) {
        return new OnboardingNavigatorModule(module, activityProvider);
    }

    /**
     * Callable without a factory instance. A null from the module raises a NullPointerException
     * with the message below instead of being returned.
     */
    public static OnboardingNavigator provideOnboardingNavigator$app_release(ActivityModule2 instance,
            Activity activity) {
        return Preconditions.checkNotNull(instance.provideOnboardingNavigator$app_release(activity),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OnboardingNavigator get() {
        return provideOnboardingNavigator$app_release(module, activityProvider.get());
    }
}
