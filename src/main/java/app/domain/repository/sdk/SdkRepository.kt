package app.domain.repository.sdk

import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode

/**
 * What the app asks of the reader SDK: the issues on the device and their downloads, the reader,
 * the bookmarks, the user and the SDK's settings.
 */
interface SdkRepository {

    fun registerDownloaderListener(downloaderListener: DownloaderListener)

    fun unregisterDownloaderListener(downloaderListener: DownloaderListener)

    fun allowMobileDataDownloads(): Boolean

    fun setAllowMobileDataDownloads(allowed: Boolean)

    fun isNotificationsEnabled(): Boolean

    fun setNotificationsEnabled(enabled: Boolean)

    fun getDefaultAutoDeleteMode(): AutoDeleteMode

    fun setDefaultAutoDeleteMode(autoDeleteMode: AutoDeleteMode)

    fun enableThumbnailsNavigation(): Boolean

    fun setNewsstandId(newsstandId: Int)

    fun signIn(userId: Long)

    fun signOut()

    suspend fun getIssuesInformation(): List<IssueInformation>

    suspend fun getIssueInformation(issueId: Int): IssueInformation?

    /**
     * Bytes the issue's files take on the device.
     */
    suspend fun getIssueFileSize(issueId: Int): Long

    suspend fun downloadIssue(issueId: Int)

    suspend fun cancelDownload(issueId: Int)

    /**
     * Returns whether the issue was on the device; the library hides it itself when asked to.
     */
    suspend fun deleteIssue(issueId: Int, shouldBeHiddenFromLibrary: Boolean): Boolean

    /**
     * The listed issues go; with no list and deleteAll, every issue on the device.
     */
    suspend fun deleteIssues(issueIds: List<Int>?, deleteAll: Boolean)

    /**
     * Removes every issue from the device and the user from the SDK.
     */
    suspend fun reset()

    suspend fun openReader(issueId: Int)

    suspend fun openPdfByPage(issueId: Int, page: Int)

    suspend fun openStoryById(issueId: Int, storyId: Int)

    /**
     * Opens the issue at the page a story starts on.
     */
    suspend fun openArticle(issueId: Int, pageStartNo: Int)

    /**
     * Opens a single story, in full or as a preview; without a story, the issue.
     */
    suspend fun openArticle(publicationId: Int, issueId: Int, articleId: String?)

    suspend fun openExternalArticle(articleUrl: String?, rssSource: String?, articleTitle: String?)

    suspend fun getStoryBookmarks(): List<StoryBookmark>

    suspend fun getPdfBookmarks(): List<PdfBookmark>

    suspend fun deleteStoryBookmarks(bookmarks: List<StoryBookmark>?)

    suspend fun deletePdfBookmarks(bookmarks: List<PdfBookmark>?)

    suspend fun hasBookmarks(publicationId: Int, issueId: Int): Boolean

    suspend fun syncBookmarks()
}
