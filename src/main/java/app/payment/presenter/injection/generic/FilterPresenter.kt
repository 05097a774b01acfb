/*
 * Holds the filter sheet's state as one chosen option per configured filter type, in the order of
 * filterTypes. loadData fills it first. The sheet then asks openFilterOptions for one type's
 * choices, and each pick or reset replaces entries and sends the whole list back to the view.
 * Applying hands the current list to the registered listener, so nothing reaches the list screen
 * while no listener is registered.
 */
package app.payment.presenter.injection.generic

import app.database.repository.NewsstandsDatabaseRepository
import app.domain.interactor.TaldevexInteractor
import app.issue.model.FilterType
import app.resources.core.presentation.presenter.BasePresenter
import app.resources.coroutines.CoroutineDispatchers
import app.resources.repository.ResourcesRepository
import app.taldevex.api.SearchRepository
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.issue.model.FilterOption
import com.calnovo.baseapplication.common.presentation.issue.view.FilterView
import com.calnovo.baseapplication.common.presentation.issue.view.event.OnFilterChangedListener
import java.util.Locale

/**
 * The filter sheet's presenter: one chosen option per filter type, the values each type offers
 * (the newsstand's languages and categories), and the options handed to the list on apply.
 */
class FilterPresenter(
    private val view: FilterView,
    private val filterTypes: List<FilterType>,
    private val taldevexInteractor: TaldevexInteractor,
    private val searchRepository: SearchRepository,
    private val taldevexDatabaseRepository: NewsstandsDatabaseRepository,
    private val resourcesRepository: ResourcesRepository,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter() {

    /**
     * Others can read this but only this class replaces it, and each change swaps in a new list.
     * It stays empty until loadData runs, so a selection made before that leaves it empty.
     */
    var filterOptions: List<FilterOption> = emptyList()
        private set

    private var onFilterChangedListener: OnFilterChangedListener? = null

    /**
     * The options the sheet was opened with, else the default option of each type.
     */
    fun loadData() {
        val restored = view.getRestoredOptions().orEmpty()
        // For each type, the first restored option of that type wins. Types missing from the
        // restored list, or from a null one, get the default option. Restored options whose type
        // is not in filterTypes are dropped.
        filterOptions = filterTypes.map { type -> restored.firstOrNull { it.type == type } ?: defaultOption(type) }
    }

    fun openFilterOptions(menuOption: FilterOption) {
        // The default option always heads the choices, ahead of the loaded values, so the user can
        // pick "all" again from the same list.
        runTask(
            task = { listOf(defaultOption(menuOption.type)) + loadValues(menuOption.type) },
            onSuccess = { view.showFilterOptions(menuOption, it) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    fun onFilterSelected(option: FilterOption) {
        // Only the entry of the same type is replaced. If no entry has that type, the list stays
        // as it was but is still sent to the view.
        filterOptions = filterOptions.map { if (it.type == option.type) option else it }
        view.updateFilters(filterOptions)
    }

    fun onResetFilters() {
        filterOptions = filterTypes.map { defaultOption(it) }
        view.updateFilters(filterOptions)
    }

    fun onApplyFilters() {
        // Nothing happens when no listener is registered.
        onFilterChangedListener?.onApplyClicked(filterOptions)
    }

    fun registerOnFilterChangedListener(listener: OnFilterChangedListener) {
        onFilterChangedListener = listener
    }

    fun unregisterOnFilterChangedListener() {
        onFilterChangedListener = null
    }

    /**
     * Every type's default shares FilterOption.DEFAULT_ID and uses the filter_option_all string as
     * its label.
     */
    private fun defaultOption(type: FilterType) =
        FilterOption(type, FilterOption.Value(FilterOption.DEFAULT_ID, resourcesRepository.getString(R.string.filter_option_all)))

    private suspend fun loadValues(type: FilterType): List<FilterOption> = when (type) {
        FilterType.Language -> taldevexInteractor.getTaldevexLanguages().map {
            // Only the part before the first underscore names the language. For example, "pt_BR"
            // becomes Locale("pt") and shows that language's name in the default locale, while the
            // full code stays the value's id.
            FilterOption(type, FilterOption.Value(it.code, Locale(it.code.substringBefore("_")).displayLanguage))
        }
        // The categories are those of the current newsstand, each keyed by its id as text.
        FilterType.Category -> searchRepository.getCategories(taldevexDatabaseRepository.getCurrentNewsstand().id).map {
            FilterOption(type, FilterOption.Value(it.id.toString(), it.name))
        }
    }
}
