/*
 * Supplies the Activity held by an ActivityModule2 as a javax.inject Provider. Each get asks the
 * module afresh, and a null from the module throws NullPointerException with the given message.
 */
package app.di.factory;

import android.app.Activity;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The activity the component is built for.
 */
public final class ActivityContextModule implements Provider<Activity> {
    private final ActivityModule2 module;

    public ActivityContextModule(ActivityModule2 module) {
        this.module = module;
    }

    public static ActivityContextModule create(ActivityModule2 module) {
        return new ActivityContextModule(module);
    }

    /**
     * Static, so get and callers holding only a module share the same null check.
     */
    public static Activity activity$app_release(ActivityModule2 instance) {
        return Preconditions.checkNotNull(instance.activity$app_release(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Activity get() {
        return activity$app_release(module);
    }
}
