/*
 * Both flows run through BasePresenter.runTask with the injected dispatchers. Each flow shows a
 * loading state first and hides it on success and on error before reporting.
 * getIssueTocInformationList fills the list. openStory records the click and then opens the story
 * through the SDK interactor.
 */
package app.core.base.common.main.presentation.issue

import app.article.ArticleOpenSource
import app.common.error.ErrorUtils
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.IssueTocListInteractor
import app.resources.core.presentation.presenter.BasePresenter
import app.resources.coroutines.CoroutineDispatchers
import com.audiencemedia.app2189.R
import com.calnovo.common.domain.exception.CalnovoErrorType

/**
 * Loads one issue's stories and opens the one the user taps in the reader.
 */
class TocListPresenter(
    private val view: TocListView,
    private val issueTocListInteractor: IssueTocListInteractor,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter() {

    fun getIssueTocInformationList(issueId: Int) {
        view.showLoading(true)
        // Loading is hidden on both paths. The error is then split: NetworkError from the API
        // layer goes to onNetworkError, and anything else goes to onUnexpectedError.
        runTask(
            task = { issueTocListInteractor.getIssueTocInformationList(issueId) },
            onSuccess = {
                view.hideLoading()
                view.showTocList(it)
            },
            onError = {
                view.hideLoading()
                if (ErrorUtils.isNetworkError(it)) view.onNetworkError() else view.onUnexpectedError()
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    fun openStory(publicationId: Int, issueId: Int, storyId: Int, listName: String, position: Int, sourceScreen: String) {
        // The click is tracked before the open is attempted, so failed opens are counted too.
        issueTocListInteractor.trackClick(publicationId, issueId, storyId, listName, position, sourceScreen)
        view.showProgressLoading()
        // The open is marked as coming from EXPLORE. Only the mobile-data-download refusal gets
        // its own message, using the download preference's strings; any other failure, including a
        // network one, is reported as unexpected.
        runTask(
            task = { calnovoSdkInteractor.openArticle(issueId, storyId, ArticleOpenSource.EXPLORE) },
            onSuccess = { view.hideProgressLoading() },
            onError = {
                view.hideProgressLoading()
                if (it is CalnovoErrorType.MobileDataDownloadNotAllowed) {
                    view.showForbiddenDownloadError(
                        R.string.profile_preferences_download_mobile_data_title,
                        R.string.profile_preferences_download_mobile_data_description
                    )
                } else {
                    view.onUnexpectedError()
                }
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    fun trackScreen(issueId: Int, publicationId: Int) = issueTocListInteractor.trackScreen(issueId, publicationId)
}
