/*
 * Declares the injector that fills a PreviewArticleReaderActivity; it exposes nothing else.
 */
package com.calnovo.sdk.presentation.dagger.component

import com.calnovo.sdk.presentation.reader.view.activity.PreviewArticleReaderActivity

interface PreviewArticleReaderComponent {
    fun inject(previewArticleReaderActivity: PreviewArticleReaderActivity)
}
