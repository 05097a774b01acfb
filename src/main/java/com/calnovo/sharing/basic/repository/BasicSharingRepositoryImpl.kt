/*
 * Turns a ShareContent into a plain-text message, opens the system chooser with it and records a
 * share analytics event. Every entry point leads to the private share that takes a context and the
 * content. The public share passes the application as that context. Both listeners are built from
 * the same share reference, so articles and stories share one way. No link service or setup is
 * involved, which is why initialize does nothing.
 */
package com.calnovo.sharing.basic.repository

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.App
import app.core.social.share.ShareContent
import app.data.repository.ConfigurationRepository
import app.sharing.configuration.SharingConfigurationRepository
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.sdk.CalnovoConfiguration
import sharing.domain.repository.SharingRepository

/**
 * Shares through the system's share sheet: a plain text naming the story (when there is one), the
 * publication and the issue, with no link service behind it.
 */
class BasicSharingRepositoryImpl(
    private val configurationRepository: ConfigurationRepository,
    private val sharingConfigurationRepository: SharingConfigurationRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val application: App
) : SharingRepository {

    override fun initialize() = Unit

    /**
     * An application context takes the non-Activity branch below, so the chooser is started in a
     * new task.
     */
    override fun share(shareContent: ShareContent) = share(application, shareContent)

    override fun getArticleShareListener() = CalnovoConfiguration.ShareActionListener(::share)

    override fun getStoryShareListener() = CalnovoConfiguration.ShareActionListener(::share)

    private fun share(context: Context, shareContent: ShareContent) {
        // A title picks the story text, formatted with title, publication and issue. Without a
        // title the issue text is used, with only publication and issue.
        val text = with(shareContent) {
            title?.let { context.getString(R.string.share_story_text, it, publicationName, issueName) }
                ?: context.getString(R.string.share_issue_text, publicationName, issueName)
        }
        // The publisher's name goes in the subject for targets that read one, such as mail.
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, configurationRepository.publisherName)
            .putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(send, context.getString(R.string.share_chooser_title))
        // Outside an activity the share sheet needs a task of its own.
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The event below is recorded as soon as the chooser starts, whether or not the user then
        // picks a target.
        context.startActivity(chooser)
        analyticsTracker.trackEvent(
            context.getString(R.string.an_event_share),
            listOfNotNull(
                context.getString(R.string.an_param_publication_id) to shareContent.publicationId.toString(),
                context.getString(R.string.an_param_issue_id) to shareContent.issueId.toString(),
                sharingConfigurationRepository.articleOpenSource?.let {
                    // listOfNotNull drops this pair when no open source is set. Otherwise the
                    // source's name is sent lowercased, so a name ISSUE_LIST becomes issue_list.
                    context.getString(R.string.an_param_source_screen) to it.name.lowercase()
                }
            ).toMap()
        )
    }
}
