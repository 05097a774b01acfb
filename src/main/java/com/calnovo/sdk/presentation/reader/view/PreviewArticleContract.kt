package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.domain.model.external.PreviewArticleInformation

/**
 * The opening of a story the user may not read in full.
 */
interface PreviewArticleContract {

    interface Presenter : BaseHtmlReaderContract.Presenter {
        fun trackEventPaywall(previewArticleInformation: PreviewArticleInformation)

        fun closeArticle()
    }
}
