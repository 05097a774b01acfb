/*
 * Tests the library sorting presenter with a view that records what it shows and toggles, and with
 * the library configuration repository on the Robolectric application. The first test calls show,
 * select and reset in that order and checks the recorded calls. The second test uses the
 * repository alone: a saved order is read back by a new instance, and cleanUpPreferences brings
 * back the date order.
 */
package app.library.presenter

import app.core.base.presentation.library.model.items.LibrarySortType
import app.domain.repository.library.LibraryConfigurationRepository
import com.calnovo.baseapplication.common.presentation.library.view.SortingOptionsView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LibrarySortingPresenterTest {

    private val shown = mutableListOf<List<LibrarySortType>>()
    private val toggled = mutableListOf<LibrarySortType>()
    private val view = object : SortingOptionsView {
        override fun showOrHideSortingOptions(optionsList: List<LibrarySortType>) {
            shown += optionsList
        }

        override fun toggleOptions(selectedOption: LibrarySortType) {
            toggled += selectedOption
        }
    }
    private val configuration = LibraryConfigurationRepository(RuntimeEnvironment.getApplication())
    private val presenter = LibrarySortingPresenter(view, configuration)

    @Test
    fun theDialogOffersEachOrderAndMarksTheOnePicked() {
        presenter.showOrHideSortingOptions()
        presenter.selectOption(LibrarySortType.SortByTitle)
        presenter.selectDefaultOption()

        // single() also proves the options reached the view exactly once, with the three orders in
        // this sequence.
        assertEquals(listOf(LibrarySortType.SortByDate, LibrarySortType.SortByTitle, LibrarySortType.SortByPublication), shown.single())
        // Selecting title toggles title, then selectDefaultOption toggles date, which
        // getSelectedOption reports afterwards.
        assertEquals(listOf(LibrarySortType.SortByTitle, LibrarySortType.SortByDate), toggled)
        assertEquals(LibrarySortType.SortByDate, presenter.getSelectedOption())
    }

    @Test
    fun theChosenOrderIsKeptUntilPreferencesAreCleared() {
        // Before anything is saved the repository reports the date order.
        assertEquals(LibrarySortType.SortByDate, configuration.getLibrarySortType())
        configuration.saveMyLibrarySortType(LibrarySortType.SortByPublication)
        // A fresh repository on the same application reads the saved order, so the choice is
        // stored outside the instance.
        assertEquals(LibrarySortType.SortByPublication, LibraryConfigurationRepository(RuntimeEnvironment.getApplication()).getLibrarySortType())
        configuration.cleanUpPreferences()
        assertEquals(LibrarySortType.SortByDate, configuration.getLibrarySortType())
    }
}
