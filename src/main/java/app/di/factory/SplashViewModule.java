/*
 * Supplies the SplashView that a SplashModule holds, by calling the module's view method and
 * null-checking the result.
 */
package app.di.factory;

import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashView;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The splash screen the module was made with.
 */
public final class SplashViewModule implements Provider<SplashView> {
    private final SplashModule module;

    public SplashViewModule(SplashModule module) {
        this.module = module;
    }

    public static SplashViewModule create(SplashModule module) {
        return new SplashViewModule(module);
    }

    public static SplashView provideView$app_release(SplashModule instance) {
        return Preconditions.checkNotNull(instance.provideView$app_release(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SplashView get() {
        // No dependencies are fetched; the held module's stored view is returned, so repeated
        // calls give the same object.
        return provideView$app_release(module);
    }
}
