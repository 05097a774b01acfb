package app.domain.repository.search

/**
 * Where the recent searches are kept: the suggestions provider's authority and mode, and clearing.
 */
interface RecentSearchRepository {
    fun getRecentSearchAuthority(): String
    fun getRecentSearchMode(): Int
    fun clearRecentSearchHistory()
}
