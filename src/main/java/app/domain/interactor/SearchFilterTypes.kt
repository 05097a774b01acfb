package app.domain.interactor

/**
 * What a search can look for, as the configuration's search options name them.
 */
enum class SearchFilterTypes {
    PUBLICATIONS,
    STORIES
}
