package com.calnovo.sdk.presentation.reader

import com.calnovo.sdk.domain.model.external.ArticleInformation
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.presentation.reader.model.ArticleViewItem
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract

/**
 * A whole story read on its own, ending with the offer of its issue; its text is dropped when the
 * screen closes.
 */
class ArticleReaderPresenter(
    private val view: BaseHtmlReaderContract.View,
    private val articleInformation: ArticleInformation,
    configurationRepository: ReaderConfigurationRepository,
    private val fileSystemRepository: FileSystemRepository
) : BaseHtmlReaderPresenter(view, configurationRepository) {

    override fun loadStories() = with(articleInformation) {
        view.setTitle(publicationName, issueName)
        view.loadStories(arrayListOf(ArticleViewItem(publicationId, issueId, id, title, publicationName, isFeaturedArticle)))
    }

    override fun onDestroy() {
        fileSystemRepository.getArticleFile(articleInformation.id).delete()
        super.onDestroy()
    }
}
