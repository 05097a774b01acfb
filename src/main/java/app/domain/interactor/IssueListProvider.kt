/*
 * Contract for loading one page of issues as view models.
 */
package app.domain.interactor

import app.core.base.common.presentation.issue.model.IssueView

interface IssueListProvider {
    suspend fun getIssues(sortOrder: String?, page: Int, limit: Int, filter: String?, publicationId: Long?): List<IssueView>
}
