/*
 * Wraps an SDK repository with the app's rules for reading, downloading and deleting issues and
 * for managing bookmarks, adding entitlement checkout, an offline gate, shortcuts, recommendation
 * tracking and review prompts. Most methods pass their call straight to the SDK repository. The
 * three open methods and downloadIssue share one gate: when asked to verify, an offline user whose
 * last checkout is more than 30 days old gets CheckoutExpiredException before anything else runs.
 * checkout is what refreshes that date. After the gate, the open methods record the last-read
 * issue, open the reader, start read-event tracking without waiting for it, and try the review
 * popup.
 */
package app.domain.interactor

import app.core.client.common.presentation.shortcuts.interactor.LauncherShortcutsInteractor
import app.domain.repository.sdk.SdkRepository
import app.taldevex.api.EntitlementRepository
import app.recommendations.RecommendationsRepository
import app.resources.coroutines.CoroutineDispatchers
import app.resources.CoroutineLauncher
import app.review.ReviewInteractor
import app.sharing.configuration.SharingConfigurationRepository
import app.article.ArticleOpenSource
import app.user.repository.UserManagerRepository
import com.calnovo.api.webservice.model.response.CheckoutBodyDto
import com.calnovo.baseapplication.common.domain.model.CheckoutResponse
import com.calnovo.common.domain.exception.CalnovoErrorType.CheckoutExpiredException
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Has no mutable fields of its own. The only state the offline gate reads is the checkout date
 * kept by userManagerRepository.
 */
class CalnovoSdkInteractorImpl(
    private val calnovoSdkRepository: SdkRepository,
    private val reviewInteractor: ReviewInteractor,
    private val entitlementApiRepository: EntitlementRepository,
    private val userManagerRepository: UserManagerRepository,
    private val connectivityRepository: ConnectivityRepository,
    private val launcherShortcutsInteractor: LauncherShortcutsInteractor,
    private val sharingConfigurationRepository: SharingConfigurationRepository,
    private val recommendationsRepository: RecommendationsRepository,
    private val coroutineDispatchers: CoroutineDispatchers,
) : CalnovoSdkInteractor {

    /**
     * Asks the entitlement API to check out the issue for the current user. The issue's presence
     * on the device is checked separately against the SDK.
     */
    override suspend fun checkout(
        publicationId: Int,
        issueId: Int,
        purchase: Boolean
    ): Boolean {
        val checkoutBody: CheckoutBodyDto =
            entitlementApiRepository.checkout(userManagerRepository.getUserId(), publicationId, issueId, purchase)
        // Status 1 becomes true and any other status becomes false. The publication id from the
        // body is narrowed to Int.
        val checkoutResponse = CheckoutResponse(
            checkoutBody.issueId,
            checkoutBody.publicationId.toInt(),
            checkoutBody.status == 1
        ).let {
            // Replaces issueExists with a local check: the SDK returning null for this issue means
            // it is not on the device.
            it.copy(issueExists = getIssueInformation(issueId) != null)
        }

        // The offline reading limit counts from the last checkout
        if (checkoutResponse.checkout) userManagerRepository.updateUserCheckoutDate()

        // A checked-out issue that is still on the device gets removed from it
        if (checkoutResponse.issueExists) {
            // Only its files go, its bookmarks stay; this runs before the result is returned, so a
            // failure here propagates instead of returning the checkout flag.
            deleteIssue(issueId, false)
        }

        // Returns the API's checkout flag only, not whether a local deletion happened.
        return checkoutResponse.checkout
    }

    override fun registerDownloaderListener(downloaderListener: DownloaderListener) {
        calnovoSdkRepository.registerDownloaderListener(downloaderListener)
    }

    override fun unregisterDownloaderListener(downloaderListener: DownloaderListener) {
        calnovoSdkRepository.unregisterDownloaderListener(downloaderListener)
    }

    override fun allowMobileDataDownloads(): Boolean =
        calnovoSdkRepository.allowMobileDataDownloads()

    override fun setAllowMobileDataDownloads(allowed: Boolean) =
        calnovoSdkRepository.setAllowMobileDataDownloads(allowed)

    override suspend fun getIssuesInformation(): List<IssueInformation> =
        calnovoSdkRepository.getIssuesInformation()

    /**
     * Returns null for an issue the SDK does not know. checkout relies on this to decide whether
     * files exist to delete.
     */
    suspend fun getIssueInformation(issueId: Int): IssueInformation? =
        calnovoSdkRepository.getIssueInformation(issueId)

    suspend fun getIssueFileSize(issueId: Int): Long =
        calnovoSdkRepository.getIssueFileSize(issueId)

    fun isNotificationsEnabled(): Boolean = calnovoSdkRepository.isNotificationsEnabled()

    fun saveNotificationsEnabled(enabled: Boolean) {
        calnovoSdkRepository.setNotificationsEnabled(enabled)
    }

    /**
     * The gate runs first, so an expired user leaves no last-read shortcut, no tracking and no
     * review prompt.
     */
    override suspend fun openReader(publicationId: Int, issueId: Int, verifyIfUserIsOnline: Boolean) {
        if (verifyIfUserIsOnline && !verifyUserOnlineIn(30))
            throw CheckoutExpiredException()
        launcherShortcutsInteractor.setLastReadIssue(publicationId, issueId)
        calnovoSdkRepository.openReader(issueId)
        // Runs after the reader is asked to open, on its own coroutine, so openReader does not
        // wait for the tracking call.
        trackReadEventYusp(publicationId, issueId)
        reviewInteractor.attemptPopupFlow()
    }

    /**
     * Follows the same order as openReader but opens the story at pageNumber.
     */
    override suspend fun openStoryById(
        publicationId: Int,
        issueId: Int,
        pageNumber: Int,
        verifyIfUserIsOnline: Boolean
    ) {
        if (verifyIfUserIsOnline && !verifyUserOnlineIn(30))
            throw CheckoutExpiredException()
        launcherShortcutsInteractor.setLastReadIssue(publicationId, issueId)
        calnovoSdkRepository.openStoryById(issueId, pageNumber)
        trackReadEventYusp(publicationId, issueId)
        reviewInteractor.attemptPopupFlow()
    }

    /**
     * Follows the same order as openReader but opens the PDF at page.
     */
    override suspend fun openPdfByPage(
        publicationId: Int,
        issueId: Int,
        page: Int,
        verifyIfUserIsOnline: Boolean
    ) {
        if (verifyIfUserIsOnline && !verifyUserOnlineIn(30))
            throw CheckoutExpiredException()
        launcherShortcutsInteractor.setLastReadIssue(publicationId, issueId)
        calnovoSdkRepository.openPdfByPage(issueId, page)
        trackReadEventYusp(publicationId, issueId)
        reviewInteractor.attemptPopupFlow()
    }

    /**
     * Uses the same offline gate as the open methods, but sets no shortcut, tracks nothing and
     * shows no review prompt.
     */
    override suspend fun downloadIssue(id: Int, verifyIfUserIsOnline: Boolean) {
        if (verifyIfUserIsOnline && !verifyUserOnlineIn(30))
            throw CheckoutExpiredException()
        calnovoSdkRepository.downloadIssue(id)
    }

    override suspend fun deleteIssues(issueIds: List<Int>?, deleteAll: Boolean) =
        calnovoSdkRepository.deleteIssues(issueIds, deleteAll)

    override suspend fun getStoryBookmarks(): List<StoryBookmark> = calnovoSdkRepository.getStoryBookmarks()

    override suspend fun getPdfBookmarks(): List<PdfBookmark> = calnovoSdkRepository.getPdfBookmarks()

    override suspend fun deleteStoryBookmarks(bookmarks: List<StoryBookmark>?) =
        calnovoSdkRepository.deleteStoryBookmarks(bookmarks)

    override suspend fun deletePdfBookmarks(bookmarks: List<PdfBookmark>?) =
        calnovoSdkRepository.deletePdfBookmarks(bookmarks)

    override suspend fun hasBookmarks(publicationId: Int, issueId: Int): Boolean =
        calnovoSdkRepository.hasBookmarks(publicationId, issueId)

    override fun setNewsstandId(newsstandId: Int) = calnovoSdkRepository.setNewsstandId(newsstandId)

    override fun signIn(userId: Long) = calnovoSdkRepository.signIn(userId)

    override fun signOut() = calnovoSdkRepository.signOut()

    /**
     * With removeBookmarks, the issue's story and PDF bookmarks are deleted before its files. The
     * same flag is still passed on to the repository.
     */
    override suspend fun deleteIssue(issueId: Int, removeBookmarks: Boolean): Boolean {
        if (removeBookmarks) {
            // The bookmarks are fetched in full and then filtered by issueId. An issue with no
            // bookmarks passes an empty list.
            deleteStoryBookmarks(getStoryBookmarks().filter { it.issueId == issueId })
            deletePdfBookmarks(getPdfBookmarks().filter { it.issueId == issueId })
        }
        return calnovoSdkRepository.deleteIssue(issueId, removeBookmarks)
    }

    override suspend fun cancelDownload(issueId: Int) =
        calnovoSdkRepository.cancelDownload(issueId)

    override suspend fun reset() = calnovoSdkRepository.reset()

    override fun getAutoDeleteMode(): AutoDeleteMode = calnovoSdkRepository.getDefaultAutoDeleteMode()

    override fun saveAutoDeleteMode(autoDeleteMode: AutoDeleteMode) =
        calnovoSdkRepository.setDefaultAutoDeleteMode(autoDeleteMode)

    override suspend fun openArticle(
        idIssue: Int,
        idArticle: Int,
        contentType: ArticleOpenSource,
        title: String
    ) {
        // The source is handed to the sharing configuration before the article is opened.
        sharingConfigurationRepository.provideArticleOpenSource(contentType)
        calnovoSdkRepository.openArticle(idIssue, idIssue, idArticle.toString())
        reviewInteractor.attemptPopupFlow()
    }

    override suspend fun openExternalArticle(articleUrl: String?, rssSource: String?, articleTitle: String?) {
        // The review popup is tried only after openExternalArticle returns without throwing.
        calnovoSdkRepository.openExternalArticle(articleUrl, rssSource, articleTitle).also { reviewInteractor.attemptPopupFlow() }
    }

    override fun enableThumbnailsNavigation(): Boolean =
        calnovoSdkRepository.enableThumbnailsNavigation()

    @Throws(CalnovoException::class)
    override suspend fun syncBookmarks() = calnovoSdkRepository.syncBookmarks()

    /**
     * Launches through CoroutineLauncher with the injected dispatchers and returns at once, so
     * callers never wait on the recommendations repository.
     */
    private fun trackReadEventYusp(publicationId: Int, issueId: Int) {
        CoroutineLauncher.launch(
            {
                recommendationsRepository.trackReadEvent(publicationId, issueId)
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * For example, 30 days gives 30 × 86,400,000 = 2,592,000,000 ms.
     */
    private fun daysToMillis(days: Int): Long = TimeUnit.DAYS.toMillis(days.toLong())

    /**
     * Expired only when the checkout time plus the threshold is strictly before now. A checkout 31
     * days ago with a 30-day threshold is expired. One made exactly 30 days ago is not yet
     * expired.
     */
    private fun isCheckoutThresholdExpired(checkoutDate: Date, daysInMillis: Long): Boolean =
        checkoutDate.time + daysInMillis < Date().time

    private fun isOnline() = connectivityRepository.isConnected()

    // Offline users pass only while their last checkout is within the threshold
    private fun verifyUserOnlineIn(threshold: Int): Boolean =
        if (!isOnline()) {
            // Only offline users reach this check. An online user passes without the checkout date
            // being read.
            !isCheckoutThresholdExpired(
                userManagerRepository.getUserCheckoutDate(),
                daysToMillis(threshold)
            )
        } else true
}
