package app.di.factory;

import com.calnovo.baseapplication.common.presentation.library.view.LibraryView;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the LibraryView that MyLibraryPresenterFactory receives through its view provider.
 */
public final class MyLibraryViewFactory implements Provider<LibraryView> {
    private final MyLibraryModule module;

    public MyLibraryViewFactory(MyLibraryModule module) {
        this.module = module;
    }

    public static MyLibraryViewFactory create(MyLibraryModule module) {
        return new MyLibraryViewFactory(module);
    }

    public static LibraryView provideMyLibraryView$app_release(MyLibraryModule module) {
        // Throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNull(module.provideMyLibraryView$app_release(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LibraryView get() {
        return provideMyLibraryView$app_release(this.module);
    }
}
