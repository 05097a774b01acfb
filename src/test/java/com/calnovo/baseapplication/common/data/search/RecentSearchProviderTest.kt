/*
 * Checks the recent-search provider end to end. A query saved through the platform's
 * SearchRecentSuggestions, using the helper's authority and mode, is read back through the content
 * resolver. It is then removed by the helper's clearRecentSearchHistory.
 */
package com.calnovo.baseapplication.common.data.search

import android.app.SearchManager
import android.net.Uri
import android.provider.SearchRecentSuggestions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecentSearchProviderTest {

    private val app = RuntimeEnvironment.getApplication()
    private val helper = RecentSearchHelper(app)

    private fun recentQueries(): List<String> {
        // Queries the suggestion path of the helper's authority with an empty query string. It
        // collects the SUGGEST_COLUMN_QUERY value of every row in cursor order and closes the
        // cursor through use.
        val uri = Uri.parse("content://${helper.getRecentSearchAuthority()}/${SearchManager.SUGGEST_URI_PATH_QUERY}")
        return app.contentResolver.query(uri, null, null, arrayOf(""), null)!!.use { cursor ->
            val column = cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_QUERY)
            generateSequence { if (cursor.moveToNext()) cursor.getString(column) else null }.toList()
        }
    }

    @Test
    fun aSavedSearchIsListedUntilTheHistoryIsCleared() {
        SearchRecentSuggestions(app, helper.getRecentSearchAuthority(), helper.getRecentSearchMode())
            .saveRecentQuery("vogue", null)
        // The query is written on a background thread.
        var queries = recentQueries()
        // Polls up to 100 times at 20 ms each, about two seconds, and stops sleeping as soon as a
        // query shows up.
        repeat(100) { if (queries.isEmpty()) { Thread.sleep(20); queries = recentQueries() } }
        assertEquals(listOf("vogue"), queries)

        helper.clearRecentSearchHistory()
        // Clearing is checked at once, without polling.
        assertEquals(emptyList<String>(), recentQueries())
    }
}
