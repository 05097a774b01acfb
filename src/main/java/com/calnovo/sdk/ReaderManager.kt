/*
 * Opens articles and issue readers: each entry point resolves the content, records analytics or
 * prepares search data, then hands off to the navigator. Article opening fetches a pair of full
 * and preview article data. Each non-null element gets its own analytics parameters, an optional
 * campaign, and navigation. Issue opening goes through getIssueInformation, which marks the issue
 * as opened and, depending on its stored download status, either reads local information or starts
 * a download. CalnovoException failures pass through unchanged, other throwables become
 * InternalError, and cancellation in the reader paths deletes the issue.
 */
package com.calnovo.sdk

import android.util.SparseArray
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.SdkContentProvider
import com.calnovo.sdk.domain.interactor.ArticleInteractor
import com.calnovo.sdk.domain.interactor.IssueDownloaderInteractor
import com.calnovo.sdk.domain.model.DownloadStatus
import com.calnovo.sdk.domain.model.external.ArticleInformation
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PreviewArticleInformation
import com.calnovo.sdk.domain.repository.ReaderSearchRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import java.util.concurrent.CancellationException

class ReaderManager(
    private val issueDownloaderInteractor: IssueDownloaderInteractor,
    private val articleInteractor: ArticleInteractor,
    private val sdkContentProvider: SdkContentProvider,
    private val contentManager: CalnovoProContent,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val searchRepository: ReaderSearchRepository,
    private val sdkNavigator: SdkNavigator
) : CalnovoProReader {
    /**
     * Keys are string resource ids. The featured flag comes from the article, and paywall is
     * recorded as "false".
     */
    private fun obtainParams(information: ArticleInformation): SparseArray<String> {
        val params = SparseArray<String>()
        params.put(R.string.zsdk_an_param_publication_id, information.publicationId.toString())
        params.put(R.string.zsdk_an_param_issue_id, information.issueId.toString())
        params.put(R.string.zsdk_an_param_article_id, information.id.toString())
        params.put(R.string.zsdk_an_param_article_name, information.title)
        params.put(R.string.zsdk_an_param_publication_name, information.publicationName)
        params.put(R.string.zsdk_an_param_featured_article, information.isFeaturedArticle.toString())
        params.put(R.string.zsdk_an_param_paywall, false.toString())
        return params
    }

    /**
     * Uses the same keys as obtainParams, but featured is always recorded as "false" and paywall
     * as "true".
     */
    private fun obtainParamsFromPreview(information: PreviewArticleInformation): SparseArray<String> {
        val params = SparseArray<String>()
        params.put(R.string.zsdk_an_param_publication_id, information.publicationId.toString())
        params.put(R.string.zsdk_an_param_issue_id, information.issueId.toString())
        params.put(R.string.zsdk_an_param_article_id, information.id.toString())
        params.put(R.string.zsdk_an_param_article_name, information.title)
        params.put(R.string.zsdk_an_param_publication_name, information.publicationName)
        params.put(R.string.zsdk_an_param_featured_article, false.toString())
        params.put(R.string.zsdk_an_param_paywall, true.toString())
        return params
    }

    override suspend fun openArticle(
        publicationId: Int,
        articleId: Int,
        campaign: String?,
        isFeatured: Boolean
    ) {
        try {
            // The pair's first element is the full article and its second the preview. Either may
            // be null; if both are present, both are tracked and navigated to, full first.
            val articleViewModule = articleInteractor.getArticleData(
                publicationId,
                articleId
            )

            articleViewModule.first?.let {
                val params = obtainParams(it)

                calnovoAnalyticsRepository.trackAction(
                    R.string.zsdk_an_action_reader_explore_opening,
                    params
                )

                // A non-null campaign overwrites listId before navigation, so the navigator
                // receives it. isFeatured is not read anywhere in this method.
                campaign?.let { compaignItem -> it.listId = compaignItem }

                sdkNavigator.navigateToArticle(it)
            }

            articleViewModule.second?.let {
                val params = obtainParamsFromPreview(it)

                calnovoAnalyticsRepository.trackAction(
                    R.string.zsdk_an_action_reader_explore_opening,
                    params
                )

                campaign?.let { compaignItem -> it.listId = compaignItem }

                sdkNavigator.navigateToPreviewArticle(it)
            }
        } catch (exception: CalnovoException) {
            // This catch must stay ahead of the Throwable one, or SDK errors would be re-wrapped
            // as InternalError.
            throw exception
        } catch (throwable: Throwable) {
            // Any non-Calnovo failure is wrapped as InternalError with its message, or an empty
            // string when it has none. The original cause is not attached.
            throw CalnovoErrorType.InternalError(throwable.message ?: "")
        }
    }

    override suspend fun openReader(issueId: Int) {
        try {
            // This call may start a download. Search content is then built with the publicationId
            // from the result, before the reader is shown.
            val issueData = getIssueInformation(issueId)
            searchRepository.createSearchableContentFromIssue(issueId, issueData.publicationId)
            sdkNavigator.navigateToReader(issueData)
        } catch (exception: CancellationException) {
            // The issue is deleted through contentManager, and a fresh CancellationException is
            // thrown, so the original message and cause are not carried.
            contentManager.deleteIssues(listOf(issueId))
            throw CancellationException()
        } catch (exception: CalnovoException) {
            throw exception
        } catch (throwable: Throwable) {
            throw CalnovoErrorType.InternalError(throwable.message ?: "")
        }
    }

    override suspend fun openReaderByPage(issueId: Int, pageNumber: Int) {
        try {
            val issueData = getIssueInformation(issueId)
            // The page is stored one higher, so pageNumber 0 becomes lastItemRead 1, and the
            // reader is set to PDF mode.
            issueData.lastItemRead = pageNumber + 1
            issueData.lastReaderMode = ReadMode.PDF
            searchRepository.createSearchableContentFromIssue(issueId, issueData.publicationId)
            sdkNavigator.navigateToReader(issueData)
        } catch (exception: CancellationException) {
            // The issue is deleted here too, but nothing is rethrown, so a cancelled call returns
            // normally.
            contentManager.deleteIssues(listOf(issueId))
        } catch (exception: CalnovoException) {
            throw exception
        } catch (throwable: Throwable) {
            throw CalnovoErrorType.InternalError(throwable.message ?: "")
        }
    }

    override suspend fun openReaderByStory(issueId: Int, pageNumber: Int) {
        try {
            val issueData = getIssueInformation(issueId)
            // The story index is stored unchanged, unlike the +1 in openReaderByPage, with TEXT
            // mode.
            issueData.lastItemRead = pageNumber
            issueData.lastReaderMode = ReadMode.TEXT
            searchRepository.createSearchableContentFromIssue(issueId, issueData.publicationId)
            sdkNavigator.navigateToReader(issueData)
        } catch (exception: CancellationException) {
            contentManager.deleteIssues(listOf(issueId))
        } catch (exception: CalnovoException) {
            throw exception
        } catch (throwable: Throwable) {
            throw CalnovoErrorType.InternalError(throwable.message ?: "")
        }
    }

    override suspend fun openArticle(url: String, name: String, id: String) {
        // Goes straight to navigation, with no analytics and no error wrapping.
        sdkNavigator.navigateToExternalArticle(url, name, id)
    }

    // region Private methods
    private suspend fun getIssueInformation(issueId: Int): IssueInformation {
        var issueData: IssueInformation? = null

        // Runs before the status check, so the open time is recorded even when the status leads to
        // an exception.
        sdkContentProvider.updateLastTimeOpened(issueId)

        // The stored status is compared against enum ordinals, so reordering DownloadStatus
        // entries changes which branch a stored value takes.
        sdkContentProvider.getDownloadStatus(issueId)?.let { downloadStatus ->
            when (downloadStatus.toInt()) {
                DownloadStatus.DOWNLOADED.ordinal -> {
                    issueData = sdkContentProvider.getIssueInformation(issueId = issueId)
                }

                // An issue already downloading is read locally instead of starting a second
                // download.
                DownloadStatus.DOWNLOADING.ordinal -> {
                    issueData = sdkContentProvider.getIssueInformation(issueId = issueId)
                }

                // Not-downloaded, paused and failed issues all start or restart a download.
                DownloadStatus.NOT_DOWNLOADED.ordinal,
                DownloadStatus.PAUSED.ordinal,
                DownloadStatus.ERROR.ordinal -> {
                    issueData = startIssueDownload(issueId)
                }
                // Ends the lookup with an exception before any download is attempted.
                DownloadStatus.NOT_ALLOWED.ordinal -> {
                    throw CalnovoErrorType.MobileDataDownloadNotAllowed()
                }
                else -> {
                    // Any status value outside the known ordinals also starts a download.
                    issueData = startIssueDownload(issueId)
                }
            }
        }

        // Covers a null status and a null local lookup: either case falls back to downloading.
        return issueData ?: startIssueDownload(issueId)
    }

    private suspend fun startIssueDownload(issueId: Int): IssueInformation {
        // The request is built from the issue id, and the IssueInformation returned by
        // downloadIssue becomes the result.
        val downloadIssueRequest = issueDownloaderInteractor.getDownloadIssueRequest(issueId)

        return issueDownloaderInteractor.downloadIssue(downloadIssueRequest)
    }
    // endregion
}
