package app.sharing.configuration

import app.article.ArticleOpenSource

/**
 * Where the article on screen was opened from, kept for a share of it that may follow; null when
 * it was opened from neither explore nor search.
 */
class SharingConfigurationRepository {

    var articleOpenSource: ArticleOpenSource? = null
        private set

    fun provideArticleOpenSource(articleOpenSource: ArticleOpenSource?) {
        this.articleOpenSource = articleOpenSource
    }
}
