/*
 * Search results view for issues, with an extra call that shows articles.
 */
package app.payment.presenter.injection.generic

import app.core.base.common.presentation.issue.model.IssueView

interface ArticleSearchView : SearchResultsView<IssueView> {

    fun showArticles()
}
