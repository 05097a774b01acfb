/*
 * Keeps the chosen library sort type and pushes each choice to the sorting view. Both selection
 * methods share one assignment, so the view's toggles and getSelectedOption stay in step.
 */
package app.library.presenter

import app.domain.repository.library.LibraryConfigurationRepository
import app.core.base.presentation.library.model.items.LibrarySortType
import com.calnovo.baseapplication.common.presentation.library.view.SortingOptionsMenu
import com.calnovo.baseapplication.common.presentation.library.view.SortingOptionsView

class LibrarySortingPresenter(
    private val view: SortingOptionsView,
    private val libraryConfigurationRepository: LibraryConfigurationRepository
) : SortingOptionsMenu {

    /**
     * Stays unset until a selection method runs, so calling getSelectedOption earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sortType: LibrarySortType

    override fun getSelectedOption(): LibrarySortType = sortType

    override fun selectDefaultOption() {
        selectOption(SortingOptionsMenu.DEFAULT_OPTION)
    }

    override fun selectOption(option: LibrarySortType) {
        sortType = option
        view.toggleOptions(sortType)
    }

    override fun showOrHideSortingOptions() {
        // The visible options come from the configuration repository on each call, not from the
        // stored sortType.
        view.showOrHideSortingOptions(libraryConfigurationRepository.getAvailableSortingOptions())
    }
}
