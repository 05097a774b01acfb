package app.domain.interactor

import com.calnovo.common.domain.exception.CalnovoException
import app.core.base.common.presentation.library.model.BookmarkItem
import java.sql.SQLException

/**
 * Declares the local read, the server sync and the bulk delete for bookmarks.
 */
interface BookmarkInteractor2 {

  /**
   * Gets the list of bookmarks from the database.
   *
   * @return The list of bookmark items.
   */
  @Throws(SQLException::class)
  suspend fun getBookmarksLocally(): List<BookmarkItem>

  /**
   * Synchronizes the bookmarks with the server.
   */
  @Throws(CalnovoException::class)
  suspend fun syncBookmarks()

  /**
   * Takes the bookmark items to remove.
   */
  suspend fun deleteAllBookmarks(bookmarks: List<BookmarkItem>)
}
