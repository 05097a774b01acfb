package app.article

/**
 * Where the reader opened an article from.
 */
enum class ArticleOpenSource {
    EXPLORE,
    SEARCH
}
