/*
 * Supplies the LibraryView that LibraryModule creates, with no other dependencies; each get asks
 * the module again through the static helper.
 */
package app.di.factory;

import com.calnovo.baseapplication.common.presentation.library.view.LibraryView;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyLibraryViewFactory implements Provider<LibraryView> {
    private final LibraryModule module;

    public MyLibraryViewFactory(LibraryModule module) {
        this.module = module;
    }

    public static MyLibraryViewFactory create(LibraryModule module) {
        return new MyLibraryViewFactory(module);
    }

    /**
     * This static helper names its parameter module and dereferences it directly; a null view from
     * the module makes checkNotNull throw.
     */
    public static LibraryView provideMyLibraryView$app_release(LibraryModule module) {
        return Preconditions.checkNotNull(module.provideMyLibraryView$app_release(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LibraryView get() {
        return provideMyLibraryView$app_release(this.module);
    }
}
