/*
 * Injects the library sort dialog fragment with its presenter. The Builder collects the
 * application component and the sort dialog module, rejecting a null argument at once, and build
 * fails unless both are set. inject asks the module for a presenter built on the application
 * component's library configuration repository, then places it in the fragment through
 * LibraryPresenterInjector. Nothing is cached, so each inject call makes a new presenter.
 */
package app.base.common.core.feature.di.dagger.component;

import app.di.factory.FragmentModule;
import app.di.factory.MyLibrarySortDialogModule;
import app.di.purchaseconfirmation.AppComponent;
import app.di.purchaseconfirmation.LibraryCustomComponent;
import com.calnovo.baseapplication.common.presentation.library.view.custom.LibraryPresenterInjector;
import com.calnovo.baseapplication.common.presentation.library.view.custom.LibrarySortDialogFragment;

import dagger.internal.Preconditions;

/**
 * Component for the library sort dialog: its presenter over the stored sort order.
 */
public final class LibrarySortDialogComponent implements LibraryCustomComponent {
  /**
   * Supplies the library configuration repository, read anew at each inject call.
   */
  private final AppComponent applicationComponent;

  private final MyLibrarySortDialogModule librarySortDialogModule;

  private LibrarySortDialogComponent(AppComponent applicationComponent,
      MyLibrarySortDialogModule librarySortDialogModule) {
    this.applicationComponent = applicationComponent;
    this.librarySortDialogModule = librarySortDialogModule;
  }

  /**
   * Sole way to obtain a component, since the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LibrarySortDialogFragment sortDialogView) {
    LibraryPresenterInjector.injectPresenter(sortDialogView,
        librarySortDialogModule.provideMyLibrarySortDialogPresenter$app_release(
            applicationComponent.libraryConfigurationRepository()));
  }

  public static final class Builder {
    private AppComponent applicationComponent;

    private MyLibrarySortDialogModule librarySortDialogModule;

    private FragmentModule fragmentModule;

    private Builder() {
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      // checkNotNull throws at once for a null argument, so build only has to catch parts that
      // were never set.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder librarySortDialogModule(MyLibrarySortDialogModule librarySortDialogModule) {
      this.librarySortDialogModule = Preconditions.checkNotNull(librarySortDialogModule);
      return this;
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * build requires only the two parts the component keeps; a fragment module is optional. For
     * example, builder().applicationComponent(app).build() throws IllegalStateException naming
     * MyLibrarySortDialogModule.
     */
    public LibrarySortDialogComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (librarySortDialogModule == null) {
        throw new IllegalStateException(MyLibrarySortDialogModule.class.getCanonicalName() + " must be set");
      }
      return new LibrarySortDialogComponent(applicationComponent, librarySortDialogModule);
    }
  }
}
