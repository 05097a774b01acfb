/*
 * Shows a single preview story. loadStories sets the title and gives the view a one-item list
 * built from PreviewArticleInformation. trackEventPaywall records the paywall hit, and
 * closeArticle deletes the story's file. Theme, font size and brightness handling come from
 * BaseHtmlReaderPresenter.
 */
package com.calnovo.sdk.presentation.reader

import android.util.SparseArray
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.sdk.R
import com.calnovo.sdk.domain.model.external.PreviewArticleInformation
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.PreviewArticleContract

/**
 * The opening of a story behind the paywall, in the reader's look; its text is dropped when the
 * preview closes.
 */
class PreviewArticlePresenter(
    private val view: BaseHtmlReaderContract.View,
    private val previewArticleInformation: PreviewArticleInformation,
    configurationRepository: ReaderConfigurationRepository,
    private val fileSystemRepository: FileSystemRepository,
    private val analytics: AnalyticsTracker
) : BaseHtmlReaderPresenter(view, configurationRepository), PreviewArticleContract.Presenter {

    override fun loadStories() = with(previewArticleInformation) {
        view.setTitle(publicationName, issueName)
        // The single item has index 0 and no page, PDF or thumbnail. Its last argument, completed,
        // is true, so it is treated as already downloaded.
        view.loadStories(arrayListOf(StoryViewItem(publicationId, issueId, id, 0, null, null, false, 0, image, title, true)))
    }

    /**
     * Inside with(...) the fields come from the parameter, not from the constructor's
     * PreviewArticleInformation; each value is sent as a string.
     */
    override fun trackEventPaywall(previewArticleInformation: PreviewArticleInformation) = with(previewArticleInformation) {
        analytics.trackAction(R.string.zsdk_an_event_paywall, SparseArray<String>().apply {
            put(R.string.zsdk_an_param_publication_id, publicationId.toString())
            put(R.string.zsdk_an_param_issue_id, issueId.toString())
            put(R.string.zsdk_an_param_article_id, id.toString())
            put(R.string.zsdk_an_param_article_name, title)
            put(R.string.zsdk_an_param_publication_name, publicationName)
            put(R.string.zsdk_an_param_paywall, true.toString())
        })
    }

    override fun closeArticle() {
        // The file is looked up by the preview's id alone, and delete's result is ignored.
        fileSystemRepository.getArticleFile(previewArticleInformation.id).delete()
    }
}
