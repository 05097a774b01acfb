/*
 * Handles the read-latest-issue dialog's two buttons. Going home calls the navigator directly.
 * Opening an issue shows loading, then has runTask open the reader for the issue's publication and
 * issue ids with the given dispatchers. On success it hides the loading and the dialog view; on
 * failure it hides the loading and shows one of three errors.
 */
package app.shared.base.common.presentation.presenter

import app.domain.interactor.CalnovoSdkInteractor
import app.navigation.Navigator
import app.presentation.model.IssueDetailView
import app.resources.core.presentation.presenter.BasePresenter
import app.resources.coroutines.CoroutineDispatchers
import com.app.baseapplication.common.presentation.util.extensions.isNetworkError
import com.calnovo.baseapplication.common.presentation.common.view.LoadingErrorView
import com.calnovo.baseapplication.common.presentation.common.view.NavigationView
import com.calnovo.common.domain.exception.CalnovoErrorType

/**
 * The read-latest-issue dialog's actions: back to home, or open the issue in the reader.
 */
class ReadLatestIssuePresenter(
    private val view: LoadingErrorView,
    private val navigator: Navigator,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), NavigationView {

    override fun navigateToBackHome() {
        navigator.navigateToHome()
    }

    override fun navigateToReadLatestIssue(issue: IssueDetailView) {
        view.showLoading(true)
        runTask({
            calnovoSdkInteractor.openReader(issue.publicationId, issue.issueId)
        }, onSuccess = {
            view.hideLoading()
            view.hide()
        }, onError = {
            view.hideLoading()
            when {
                // Checked in order: a refused mobile-data download is matched first and gets an
                // error carrying the publication and issue ids, then network errors; everything
                // else is unexpected.
                it is CalnovoErrorType.MobileDataDownloadNotAllowed ->
                    view.showForbiddenDownloadError(issue.publicationId, issue.issueId)
                it.isNetworkError() -> view.onNetworkError()
                else -> view.onUnexpectedError()
            }
        }, coroutineDispatchers = coroutineDispatchers)
    }
}
