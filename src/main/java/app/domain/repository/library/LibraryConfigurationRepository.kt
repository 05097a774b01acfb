/*
 * Reads and writes the library's sort order and bookmark filters in one private preferences file.
 * Writes use apply, so reads see a new value at once while the disk write happens in the
 * background. cleanUpPreferences empties the file, after which every getter returns its default:
 * sort by date, with both kinds of bookmark shown.
 */
package app.domain.repository.library

import android.content.Context
import app.core.base.presentation.library.model.items.LibrarySortType
import app.model.library.LibraryBookmarkFilters

/**
 * The user's library settings, kept in SharedPreferences.
 */
class LibraryConfigurationRepository(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun getAvailableSortingOptions(): List<LibrarySortType> =
        listOf(LibrarySortType.SortByDate, LibrarySortType.SortByTitle, LibrarySortType.SortByPublication)

    /**
     * The stored int is turned back through LibrarySortType.fromValue. When nothing is stored,
     * SortByDate's value is used.
     */
    fun getLibrarySortType(): LibrarySortType =
        LibrarySortType.fromValue(preferences.getInt(SORT_TYPE, LibrarySortType.SortByDate.value))

    fun saveMyLibrarySortType(sortType: LibrarySortType) {
        preferences.edit().putInt(SORT_TYPE, sortType.value).apply()
    }

    fun getMyLibraryBookmarkFilters() = LibraryBookmarkFilters(
        preferences.getBoolean(SHOW_PDF_BOOKMARKS, true),
        preferences.getBoolean(SHOW_STORY_BOOKMARKS, true)
    )

    fun saveMyLibraryBookmarkFilters(filters: LibraryBookmarkFilters) {
        // Both flags go into one edit and are committed together, so they never get out of step.
        preferences.edit()
            .putBoolean(SHOW_PDF_BOOKMARKS, filters.showPdfBookmarks)
            .putBoolean(SHOW_STORY_BOOKMARKS, filters.showStoryBookmarks)
            .apply()
    }

    fun cleanUpPreferences() {
        // Clears every key in this file, the sort type and the bookmark filters alike.
        preferences.edit().clear().apply()
    }

    companion object {
        private const val PREFERENCES = "calnovo_library_prefs"
        private const val SORT_TYPE = "library_sort_type"
        private const val SHOW_PDF_BOOKMARKS = "library_show_pdf_bookmarks"
        private const val SHOW_STORY_BOOKMARKS = "library_show_story_bookmarks"
    }
}
