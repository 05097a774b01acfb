/*
 * Supplies the sorting dialog's presenter and view, and the view comes in through the module
 * constructor.
 */
package app.di.factory

import app.domain.repository.library.LibraryConfigurationRepository
import app.library.presenter.LibrarySortingPresenter
import com.calnovo.baseapplication.common.presentation.library.view.SortingOptionsMenu
import com.calnovo.baseapplication.common.presentation.library.view.SortingOptionsView
import dagger.Module
import dagger.Provides

@Module
class MyLibrarySortDialogModule(private val view: SortingOptionsView) {

    @Provides
    internal fun provideMyLibrarySortDialogPresenter(
        libraryConfigurationRepository: LibraryConfigurationRepository
    ): SortingOptionsMenu {
        // The presenter takes the constructor's view directly rather than going through
        // provideMyLibrarySortDialogView, but both give the same instance.
        return LibrarySortingPresenter(
                view = view,
                libraryConfigurationRepository = libraryConfigurationRepository
        )
    }

    @Provides
    internal fun provideMyLibrarySortDialogView(): SortingOptionsView {
        return view
    }
}
