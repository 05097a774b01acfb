/*
 * Declares the suspending facade the app layer uses over the Calnovo SDK. It covers downloading,
 * opening and deleting issues, opening articles by page, story or URL, checkout, and reading,
 * deleting and syncing bookmarks. It also sets SDK state such as newsstand, sign-in, mobile-data
 * downloads and auto-delete mode. DownloaderListener objects are added and removed through a
 * register/unregister pair. TaldevexInteractorImpl calls setNewsstandId when the newsstand
 * changes.
 */
package app.domain.interactor

import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import app.article.ArticleOpenSource

interface CalnovoSdkInteractor {
  /**
   * verifyIfUserIsOnline defaults to false here and in the three reader-opening calls below, so a
   * caller must pass true explicitly to ask for it.
   */
  suspend fun downloadIssue(id: Int, verifyIfUserIsOnline: Boolean = false)
  suspend fun openReader(publicationId: Int, issueId: Int, verifyIfUserIsOnline: Boolean = false)
  suspend fun openPdfByPage(publicationId: Int, issueId: Int, page: Int, verifyIfUserIsOnline: Boolean = false)
  suspend fun openStoryById(publicationId: Int, issueId: Int, pageNumber: Int, verifyIfUserIsOnline: Boolean = false)
  suspend fun openArticle(idIssue: Int, idArticle: Int, contentType: ArticleOpenSource, title: String = "")
  suspend fun openExternalArticle(articleUrl: String?, rssSource: String?, articleTitle: String?)
  suspend fun deleteIssue(idIssue: Int, removeBookmarks: Boolean): Boolean
  /**
   * ids is nullable, so implementations have to accept a null list as well as an empty one.
   */
  suspend fun deleteIssues(ids: List<Int>?, shouldIgnoreGuestIssues: Boolean)
  suspend fun checkout(publicationId: Int, issueId: Int, shouldReSign: Boolean): Boolean
  fun setNewsstandId(newsstandId: Int)
  fun signIn(userId: Long)
  fun signOut()
  /**
   * Fails with CalnovoException instead of returning a status.
   */
  @Throws(CalnovoException::class)
  suspend fun syncBookmarks()
  fun enableThumbnailsNavigation(): Boolean
  fun allowMobileDataDownloads(): Boolean
  fun setAllowMobileDataDownloads(allowed: Boolean)
  suspend fun reset()
  suspend fun getStoryBookmarks(): List<StoryBookmark>
  /**
   * The list is nullable here and in deletePdfBookmarks, so a null argument is a valid call.
   */
  suspend fun deleteStoryBookmarks(list: List<StoryBookmark>?)
  suspend fun getPdfBookmarks(): List<PdfBookmark>
  suspend fun deletePdfBookmarks(list: List<PdfBookmark>?)
  suspend fun getIssuesInformation(): List<IssueInformation>
  suspend fun hasBookmarks(publicationId: Int, issueId: Int): Boolean
  suspend fun cancelDownload(idIssue: Int)
  fun getAutoDeleteMode(): AutoDeleteMode
  fun saveAutoDeleteMode(autoDeleteMode: AutoDeleteMode)
  /**
   * A listener stays attached until the same instance is passed to unregisterDownloaderListener.
   */
  fun registerDownloaderListener(downloaderListener: DownloaderListener)
  fun unregisterDownloaderListener(downloaderListener: DownloaderListener)
}
