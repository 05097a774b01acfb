/*
 * Content provider that keeps recent search queries under the authority from the search_authority
 * string.
 */
package com.calnovo.baseapplication.common.data.search

import android.content.SearchRecentSuggestionsProvider

import com.audiencemedia.app2189.R

class RecentSearchProvider : SearchRecentSuggestionsProvider() {
  override fun onCreate(): Boolean {
    // Must come before super.onCreate, which needs the authority and mode already configured.
    setupSuggestions(context?.applicationContext?.getString(R.string.search_authority),
        SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES)
    return super.onCreate()
  }
}
