/*
 * Carries the preview screen's view and the article information fixed when the module is built. It
 * combines them with three injected dependencies into a PreviewArticlePresenter, exposed as the
 * preview contract's presenter. Each call of the provider method makes a new presenter around the
 * same view and article.
 */
package com.calnovo.sdk.presentation.dagger.module

import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.sdk.domain.model.external.PreviewArticleInformation
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.presentation.reader.PreviewArticlePresenter
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.PreviewArticleContract
import dagger.Module
import dagger.Provides

@Module
class PreviewArticleReaderModule(
    private val view: BaseHtmlReaderContract.View,
    private val previewArticleInformation: PreviewArticleInformation
) {

    @Provides
    fun providePreviewArticlePresenter(
        configurationRepository: ReaderConfigurationRepository,
        fileSystemRepository: FileSystemRepository,
        analyticsTracker: AnalyticsTracker
    ): PreviewArticleContract.Presenter = PreviewArticlePresenter(
        view, previewArticleInformation, configurationRepository, fileSystemRepository, analyticsTracker
    )
}
