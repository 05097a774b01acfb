/*
 * Starts the SDK's reader activities, passing the issue, article or preview to show as an intent
 * extra under the keys below. navigateToReader picks between the PDF and the text reader from what
 * the issue holds, what the preferences enable and the mode last used; the other methods open one
 * activity directly. Each start goes through start, which adds FLAG_ACTIVITY_NEW_TASK.
 */
package com.calnovo.sdk.presentation.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.domain.model.external.ArticleInformation
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PreviewArticleInformation
import com.calnovo.sdk.presentation.reader.view.activity.ArticleReaderActivity
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivity
import com.calnovo.sdk.presentation.reader.view.activity.PdfReaderActivity
import com.calnovo.sdk.presentation.reader.view.activity.PreviewArticleReaderActivity
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode

const val EXTRA_ISSUE_INFORMATION = "EXTRA_ISSUE_INFORMATION"
const val EXTRA_ARTICLE_INFORMATION = "EXTRA_ARTICLE_INFORMATION"
const val EXTRA_PREVIEW_ARTICLE_INFORMATION = "EXTRA_PREVIEW_ARTICLE_INFORMATION"

/**
 * Opens the reader's screens, from the application's context.
 */
class SdkNavigator(private val context: Context, private val preferences: CalnovoProPreferences) {

    /**
     * Opens the issue in the mode it was last read in, else the default one; a mode the issue or
     * the app lacks gives way to the other.
     */
    fun navigateToReader(issueInformation: IssueInformation) {
        // A mode counts as available only when the issue has its content and the preferences
        // enable it.
        val pdfAvailable = issueInformation.hasPdf && preferences.isPdfModeEnabled
        val textAvailable = issueInformation.hasXml && preferences.isTextModeEnabled
        val mode = issueInformation.lastReaderMode ?: preferences.defaultReaderMode
        // && binds tighter than ||, so the PDF reader opens when PDF is the mode and is available,
        // or whenever text is not available; any other mode without text still opens PDF, and PDF
        // mode without PDF but with text opens HTML.
        if (mode == ReadMode.PDF && pdfAvailable || !textAvailable) {
            navigateToPdfReader(issueInformation)
        } else {
            navigateToHtmlReader(issueInformation)
        }
    }

    fun navigateToPdfReader(issueInformation: IssueInformation) =
        start(Intent(context, PdfReaderActivity::class.java).putExtra(EXTRA_ISSUE_INFORMATION, issueInformation))

    fun navigateToHtmlReader(issueInformation: IssueInformation) =
        start(Intent(context, HtmlReaderActivity::class.java).putExtra(EXTRA_ISSUE_INFORMATION, issueInformation))

    fun navigateToArticle(articleInformation: ArticleInformation) =
        start(Intent(context, ArticleReaderActivity::class.java).putExtra(EXTRA_ARTICLE_INFORMATION, articleInformation))

    fun navigateToPreviewArticle(previewArticleInformation: PreviewArticleInformation) = start(
        Intent(context, PreviewArticleReaderActivity::class.java)
            .putExtra(EXTRA_PREVIEW_ARTICLE_INFORMATION, previewArticleInformation)
    )

    /**
     * A story published outside the newsstand opens in the browser.
     */
    fun navigateToExternalArticle(url: String, name: String, id: String) =
        start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /**
     * Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK
     * on the intent.
     */
    private fun start(intent: Intent) = context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
