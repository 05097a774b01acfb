/*
 * Maps the SdkRepository interface onto the reader SDK. Downloads and deletes go through the SDK's
 * content API, reader screens through its reader API and settings through its preferences.
 * Sign-in, the newsstand id and bookmarks go through the SDK's application component. Most methods
 * pass their arguments straight through; the rest replace null lists and strings with empty ones,
 * or choose which SDK call to make.
 */
package app.data.repository.sdk

import app.domain.repository.sdk.SdkRepository
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode

/**
 * Reaches the reader SDK at each call, so it may be built before the SDK is initialized.
 */
class SdkRepositoryImpl : SdkRepository {

    private val sdk get() = CalnovoPro.sdk()
    /**
     * The Dagger component that provides the user repository and the bookmark interactor used
     * below.
     */
    private val component get() = ApplicationComponentSingleton.applicationComponent

    override fun registerDownloaderListener(downloaderListener: DownloaderListener) =
        sdk.content.registerDownloaderListener(downloaderListener)

    override fun unregisterDownloaderListener(downloaderListener: DownloaderListener) =
        sdk.content.unregisterDownloaderListener(downloaderListener)

    override fun allowMobileDataDownloads() = sdk.preferences.allowMobileDataDownloads

    override fun setAllowMobileDataDownloads(allowed: Boolean) {
        sdk.preferences.allowMobileDataDownloads = allowed
    }

    override fun isNotificationsEnabled() = sdk.preferences.isNotificationsEnabled

    override fun setNotificationsEnabled(enabled: Boolean) {
        sdk.preferences.isNotificationsEnabled = enabled
    }

    override fun getDefaultAutoDeleteMode() = sdk.preferences.autoDeleteMode

    override fun setDefaultAutoDeleteMode(autoDeleteMode: AutoDeleteMode) {
        sdk.preferences.autoDeleteMode = autoDeleteMode
    }

    override fun enableThumbnailsNavigation() = sdk.preferences.isThumbnailsNavigationEnabled

    override fun setNewsstandId(newsstandId: Int) {
        component.userRepository().newsstandId = newsstandId
    }

    override fun signIn(userId: Long) = component.userRepository().signIn(userId)

    override fun signOut() = component.userRepository().signOut()

    override suspend fun getIssuesInformation() = sdk.content.getIssuesInformation()

    override suspend fun getIssueInformation(issueId: Int) = sdk.content.getIssueInformation(issueId)

    override suspend fun getIssueFileSize(issueId: Int) = sdk.content.getIssueFileSize(issueId)

    /**
     * A block body, so this function returns Unit whatever downloadIssue returns.
     */
    override suspend fun downloadIssue(issueId: Int) {
        sdk.content.downloadIssue(issueId)
    }

    override suspend fun cancelDownload(issueId: Int) = sdk.content.cancelDownload(issueId)

    override suspend fun deleteIssue(issueId: Int, shouldBeHiddenFromLibrary: Boolean) = sdk.content.deleteIssue(issueId)

    /**
     * Everything is deleted only when deleteAll is true and issueIds is null. For example,
     * deleteAll with [3, 7] deletes just 3 and 7, and a null list without deleteAll deletes an
     * empty list.
     */
    override suspend fun deleteIssues(issueIds: List<Int>?, deleteAll: Boolean) =
        if (deleteAll && issueIds == null) sdk.content.deleteAllIssues() else sdk.content.deleteIssues(issueIds.orEmpty())

    /**
     * Deletes all issues first and then signs the SDK user out; if the deletion throws, the
     * sign-out does not happen.
     */
    override suspend fun reset() {
        sdk.content.deleteAllIssues()
        signOut()
    }

    override suspend fun openReader(issueId: Int) = sdk.reader.openReader(issueId)

    override suspend fun openPdfByPage(issueId: Int, page: Int) = sdk.reader.openReaderByPage(issueId, page)

    override suspend fun openStoryById(issueId: Int, storyId: Int) = sdk.reader.openReaderByStory(issueId, storyId)

    /**
     * Makes the same SDK call as openPdfByPage, opening the article at its starting page.
     */
    override suspend fun openArticle(issueId: Int, pageStartNo: Int) = sdk.reader.openReaderByPage(issueId, pageStartNo)

    /**
     * The article id must parse as an Int to open a story: "42" opens story 42 of the publication,
     * while null or "a42" opens the whole issue.
     */
    override suspend fun openArticle(publicationId: Int, issueId: Int, articleId: String?) {
        val storyId = articleId?.toIntOrNull()
        if (storyId == null) sdk.reader.openReader(issueId)
        else sdk.reader.openArticle(publicationId, storyId, null, false)
    }

    /**
     * Null arguments become empty strings; the SDK takes the title before the source, the reverse
     * of this method's parameter order.
     */
    override suspend fun openExternalArticle(articleUrl: String?, rssSource: String?, articleTitle: String?) =
        sdk.reader.openArticle(articleUrl.orEmpty(), articleTitle.orEmpty(), rssSource.orEmpty())

    /**
     * A null list and any null entries from the interactor are dropped, so the result is never
     * null.
     */
    override suspend fun getStoryBookmarks(): List<StoryBookmark> =
        component.bookmarkInteractor().getAllStoryBookmarks().orEmpty().filterNotNull()

    override suspend fun getPdfBookmarks(): List<PdfBookmark> =
        component.bookmarkInteractor().getAllPdfBookmarks().orEmpty().filterNotNull()

    /**
     * A null argument is sent as an empty list.
     */
    override suspend fun deleteStoryBookmarks(bookmarks: List<StoryBookmark>?) =
        component.bookmarkInteractor().deleteStoryBookmarks(bookmarks.orEmpty())

    override suspend fun deletePdfBookmarks(bookmarks: List<PdfBookmark>?) =
        component.bookmarkInteractor().deletePdfBookmarks(bookmarks.orEmpty())

    override suspend fun hasBookmarks(publicationId: Int, issueId: Int) =
        component.bookmarkInteractor().hasBookmarks(publicationId, issueId)

    override suspend fun syncBookmarks() = component.bookmarkInteractor().syncBookmarks()
}
