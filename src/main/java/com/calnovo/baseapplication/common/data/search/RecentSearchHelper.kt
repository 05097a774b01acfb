/*
 * Implements RecentSearchRepository over Android's recent search suggestions. It reports the
 * authority and query mode that RecentSearchProvider registers, and it can wipe the stored
 * queries.
 */
package com.calnovo.baseapplication.common.data.search

import android.content.Context
import android.content.SearchRecentSuggestionsProvider
import android.provider.SearchRecentSuggestions

import com.audiencemedia.app2189.R

import app.domain.repository.search.RecentSearchRepository

/**
 * Helper to handle all recent searches
 **/
class RecentSearchHelper(private val context: Context) : RecentSearchRepository {
  override fun getRecentSearchAuthority(): String = context.getString(R.string.search_authority)

  override fun getRecentSearchMode(): Int = SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES

  override fun clearRecentSearchHistory() {
    // The authority and mode here must match those RecentSearchProvider registers, or clearHistory
    // would address another provider's table.
    SearchRecentSuggestions(context, context.getString(R.string.search_authority),
        SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES)
        .clearHistory()
  }
}
