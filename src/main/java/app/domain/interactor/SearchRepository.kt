/*
 * Search contract returning filter options, matching stories for a query and matching publications
 * as IssueView items.
 */
package app.domain.interactor

import app.core.base.common.presentation.issue.model.IssueView
import app.core.common.presentation.ui.story.model.Story

interface SearchRepository {

    suspend fun getSearchOptions(): List<SearchFilterTypes>

    suspend fun searchStories(query: String): List<Story>

    suspend fun searchPublications(query: String): List<IssueView>
}
