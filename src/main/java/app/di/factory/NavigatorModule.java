/*
 * Supplies a Navigator through the javax.inject Provider interface. get pulls the current Activity
 * from activityProvider and hands it, with the stored ActivityModule2, to the static helper, which
 * calls the module's provideNavigator$app_release.
 */
package app.di.factory;

import android.app.Activity;
import app.navigation.Navigator;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A Navigator acting on the component's activity, made on every get call.
 */
public final class NavigatorModule implements Provider<Navigator> {
    private final ActivityModule2 module;
    private final Provider<Activity> activityProvider;

    public NavigatorModule(ActivityModule2 module,
            Provider<Activity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public static NavigatorModule create(ActivityModule2 module,
            Provider<Activity> activityProvider) {
        return new NavigatorModule(module, activityProvider);
    }

    /**
     * Dagger's Preconditions throws a NullPointerException carrying the message below if the
     * module returns null, so callers of get never receive a null Navigator.
     */
    public static Navigator provideNavigator$app_release(ActivityModule2 instance,
            Activity activity) {
        return Preconditions.checkNotNull(instance.provideNavigator$app_release(activity),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Navigator get() {
        return provideNavigator$app_release(module, activityProvider.get());
    }
}
