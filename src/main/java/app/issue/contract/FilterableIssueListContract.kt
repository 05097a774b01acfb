package app.issue.contract

import app.domain.interactor.FilterableIssueListInteractor
import app.issue.model.FilterType
import app.resources.repository.ResourcesRepository
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.presentation.issue.model.FilterOption
import com.calnovo.baseapplication.common.presentation.issue.view.event.OnFilterChangedListener

/**
 * An issue list presenter whose list the filter sheet narrows: the chosen options are handed to
 * the interactor and the list is reloaded.
 */
interface FilterableIssueListContract : OnFilterChangedListener {
    val filterableIssueListInteractor: FilterableIssueListInteractor
    val analyticsRepository: AnalyticsTracker
    val resourcesRepository: ResourcesRepository

    /**
     * The chosen options, one per filter type; null before any is chosen.
     */
    var filterOptions: List<FilterOption>?

    /**
     * Tells analytics which list was filtered.
     */
    val listType: String

    var campaignCode: String?
        get() = filterableIssueListInteractor.campaignCode
        set(value) {
            filterableIssueListInteractor.campaignCode = value
        }

    fun getFilterTypes(): List<FilterType>

    /**
     * Reloads the list with the options now set.
     */
    fun onFilterChanged()

    fun isCalnovoProject(): Boolean = resourcesRepository.getBoolean(R.bool.config_issue_list_filter_enabled)

    /**
     * A category id that is not a number leaves the list unfiltered by category.
     */
    fun setCategoryId(categoryId: String?) {
        filterableIssueListInteractor.categoryId = categoryId?.toIntOrNull()
    }

    fun onFilterIconClicked() {
        analyticsRepository.trackClick(
            resourcesRepository.getString(R.string.an_click_filter_icon),
            mapOf(resourcesRepository.getString(R.string.an_param_list_type) to listType)
        )
    }

    /**
     * Options restored with the screen; the list is not reloaded.
     */
    fun updateFilterOptions(options: List<FilterOption>?) {
        filterOptions = options
        applyToInteractor(options)
    }

    /**
     * Null clears every filter. An option with the default value leaves its type unfiltered.
     */
    override fun onApplyClicked(filterOptions: List<FilterOption>?) {
        updateFilterOptions(filterOptions)
        onFilterChanged()
    }

    private fun applyToInteractor(options: List<FilterOption>?) {
        val language = options?.firstOrNull { it.type == FilterType.Language }
        if (FilterType.Language in getFilterTypes()) {
            filterableIssueListInteractor.languageCode = language?.value?.id?.takeIf { it != FilterOption.DEFAULT_ID }
        }
        val category = options?.firstOrNull { it.type == FilterType.Category }
        if (FilterType.Category in getFilterTypes()) {
            filterableIssueListInteractor.categoryId = category?.value?.id?.takeIf { it != FilterOption.DEFAULT_ID }?.toIntOrNull()
        }
    }
}
