/*
 * Presenter contract for search: it runs a query, exposes the result count and handles clicks on
 * publications and articles, which receive the title, count and query.
 */
package app.payment.presenter.injection.generic

import android.view.View
import com.calnovo.core.presentation.mvp.contract.MvpView
import app.core.base.common.presentation.issue.model.IssueView
import app.core.common.presentation.ui.story.model.Story

interface SearchView2 : MvpView {

    val resultsCount: Int

    fun search(query: String)

    fun publicationClicked(imageView: View, publication: IssueView, title: String, resultCount: Int, query: String)

    fun articleClicked(article: Story, title: String, resultCount: Int, query: String)
}
