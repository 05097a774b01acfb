/*
 * Builds the reader SDK's configuration from app repositories and resources, then starts the SDK
 * with it and routes its download notifications to app screens. One lazily created builder is
 * shared: addAnalyticTracker adds trackers to it, and initializeReader builds it, so trackers
 * added before initializeReader are part of the configuration passed in. Two reader callbacks, for
 * the conversion box and the paywall button, each open the magazine profile screen by class name
 * and then log a click-CTA analytics event. Screens are addressed only by class-name strings.
 */
package app.reader.conversion

import android.content.Intent
import app.analytics.AnalyticsTracker
import analytics.tracking.Tracker
import app.App
import app.domain.repository.reader.ReaderConfigRepository
import app.core.base.common.presentation.issue.model.IssueView
import app.initialization.repository.ReaderSdkContract
import app.sharing.SharingFeature
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage
import com.calnovo.sdk.R
import com.calnovo.sdk.CalnovoApiConfiguration
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.CalnovoProPreferences
import app.data.repository.ConfigurationRepository
import app.resources.repository.ResourcesRepository
import app.user.repository.UserManagerRepository
import utils.text.StringUtils

/**
 * This class contains all the configuration needed by the Calnovo Reader SDK
 */
class ReaderSdkManager(
    private val application: App,
    private val userManagerRepository: UserManagerRepository,
    private val readerConfigurationRepository: ReaderConfigRepository,
    private val configurationRepository: ConfigurationRepository,
    private val resourcesRepository: ResourcesRepository,
    private val sharingRepositoryInteractor: SharingFeature,
    private val firebaseNaturalLanguage: FirebaseNaturalLanguage? = null
) : ReaderSdkContract {

    /**
     * Created on first access, from addAnalyticTracker or initializeReader, and repository values
     * are read only then, so settings changed afterwards do not reach this builder.
     */
    val readerConfiguration: CalnovoConfiguration.Builder by lazy {
        CalnovoConfiguration.Builder(application)
            .enableBookmark(true)
            .enableNotifications(true)
            .enableTTS(true)
            .allowMobileDataDownloads(readerConfigurationRepository.canDownloadUsingCellular())
            .enableThumbnailsNavigation(readerConfigurationRepository.shouldEnableThumbnailNavigation())
            .setDefaultReaderMode(readerConfigurationRepository.getDefaultReadingModeForReaderSDK())
            .setDefaultAutoDeleteMode(readerConfigurationRepository.getAutoDeleteMode())
            .enablePdfMode(configurationRepository.isPdfModeEnable())
            .enableTextMode(configurationRepository.isTextModeEnable())
            .enableShareStoryLink(getShareArticleListener())
            .enableConversionBoxAction(CalnovoConfiguration.ConversionBoxListener { context, articleInformation, openReader ->
                startMagazineProfileFromConvertBox(
                    articleInformation.issueId,
                    articleInformation.publicationId,
                    openReader
                )
                // The conversion box forwards the SDK's openReader flag both to the intent and to
                // the destination-screen parameter, always reports paywall as false, and takes the
                // featured flag from the article.
                trackClickCTAArticleReader(
                    articleInformation.publicationId,
                    articleInformation.issueId,
                    articleInformation.id,
                    articleInformation.title,
                    articleInformation.publicationName,
                    resourcesRepository.getString(com.audiencemedia.app2189.R.string.an_screen_article_reader),
                    openReader,
                    false,
                    articleInformation.isFeaturedArticle
                )
            })
            .enablePaywallConversionButtonAction(CalnovoConfiguration.PaywallConversionButtonListener { context, articleInformation ->
                startMagazineProfileFromConvertBox(
                    articleInformation.issueId,
                    articleInformation.publicationId,
                    false
                )
                // The paywall button never asks to open the reader, so the destination is always
                // the issue profile, and it always reports paywall true and featured false.
                trackClickCTAArticleReader(
                    articleInformation.publicationId,
                    articleInformation.issueId,
                    articleInformation.id,
                    articleInformation.title,
                    articleInformation.publicationName,
                    resourcesRepository.getString(com.audiencemedia.app2189.R.string.an_screen_article_reader),
                    false,
                    true,
                    false
                )
            })
    }

    /**
     * Each call returns a new intent aimed at the home activity. The extra selects the read tab by
     * menu id.
     */
    private fun getLibraryIntent() =
        Intent().setClassName(application, HOME_ACTIVITY).apply {
            putExtra("TAB_MENU_ID_EXTRA", R.id.menu_read)
        }

    /**
     * Used only for the paused-on-mobile-data download state; every other download state goes to
     * the library intent.
     */
    private fun getProfileIntent() =
        Intent().setClassName(application, ISSUE_PROFILE_ACTIVITY)

    /**
     * With story links and sharing both enabled: a non-empty branch key and hasBranchIo false
     * gives the article listener; an empty key gives the story listener. A non-empty key with
     * hasBranchIo true, or either setting off, falls to else, and null is passed to
     * enableShareStoryLink.
     */
    private fun getShareArticleListener() = when {
        configurationRepository.isStoryLinkEnabled() &&
            configurationRepository.isShareEnabled() &&
            configurationRepository.getBranchKey().isNotEmpty() &&
            !configurationRepository.hasBranchIo() -> sharingRepositoryInteractor.sharingRepository.getArticleShareListener()
        // Reached only when the first branch fails, so a non-empty key here means hasBranchIo was
        // true, which yields null through else.
        configurationRepository.isStoryLinkEnabled() &&
            configurationRepository.isShareEnabled() &&
            configurationRepository.getBranchKey().isEmpty() -> sharingRepositoryInteractor.sharingRepository.getStoryShareListener()
        else -> null
    }

    /**
     * Client id and secret are passed through StringUtils.sanitize; the newsstand id comes from
     * the user manager. The remaining values come unchanged from resources.
     */
    private fun getCalnovoApiConfiguration() =
        CalnovoApiConfiguration(
            StringUtils.sanitize(resourcesRepository.getString(com.audiencemedia.app2189.R.string.zenith_client_id)),
            StringUtils.sanitize(resourcesRepository.getString(com.audiencemedia.app2189.R.string.zenith_client_secret)),
            userManagerRepository.getNewsstandId(),
            resourcesRepository.getInt(com.audiencemedia.app2189.R.integer.zenith_application_id),
            resourcesRepository.getInt(com.audiencemedia.app2189.R.integer.zenith_project_id),
            resourcesRepository.getString(com.audiencemedia.app2189.R.string.zenith_host)
        )

    /**
     * Only the issue and publication ids are known here, so IssueView gets null for its other
     * three arguments.
     */
    private fun startMagazineProfileFromConvertBox(
        issueId: Int,
        publicationId: Int,
        hasOpenReader: Boolean
    ) {
        val intent = Intent().setClassName(application, MAGAZINE_PROFILE_ACTIVITY)
        intent.putExtra(
            "EXTRA_ISSUE_VIEW",
            IssueView(issueId, publicationId, null, null, null)
        )
        // The extra is set only when true, so the receiving screen sees it absent rather than
        // false otherwise.
        if (hasOpenReader) {
            intent.putExtra("EXTRA_OPEN_READER", true)
        }
        // Required because the start uses the application context, not an activity, and Android
        // needs a new task for that.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }

    private fun trackClickCTAArticleReader(
        publicationId: Int,
        issueId: Int,
        articleId: Int,
        articleName: String,
        publicationName: String,
        sourceScreen: String,
        openReader: Boolean,
        paywall: Boolean,
        featuredArticle: Boolean
    ) {
        // Every key is read from a string resource, and every value is stored as a string, with
        // ids turned into text via toString.
        val map = hashMapOf<String, String>().apply {
            put(
                resourcesRepository.getString(com.audiencemedia.app2189.R.string.an_param_publication_id),
                publicationId.toString()
            )
            put(resourcesRepository.getString(com.audiencemedia.app2189.R.string.an_param_issue_id), issueId.toString())
            put(
                resourcesRepository.getString(com.audiencemedia.app2189.R.string.an_param_article_id),
                articleId.toString()
            )
            put(resourcesRepository.getString(R.string.an_param_article_name), articleName)
            put(resourcesRepository.getString(R.string.an_param_publication_name), publicationName)
            put(
                resourcesRepository.getString(R.string.an_param_source_screen),
                sourceScreen
            )
            // The destination is the issue reader when the reader is to open, else the issue
            // profile, matching the extra set in startMagazineProfileFromConvertBox.
            if (openReader) {
                put(
                    resourcesRepository.getString(com.audiencemedia.app2189.R.string.an_param_dest_screen),
                    resourcesRepository.getString(com.audiencemedia.app2189.R.string.an_screen_issue_reader)
                )
            } else {
                put(
                    resourcesRepository.getString(com.audiencemedia.app2189.R.string.an_param_dest_screen),
                    resourcesRepository.getString(com.audiencemedia.app2189.R.string.an_screen_issue_profile)
                )
            }

            // Booleans are stored as "true" or "false".
            put(
                resourcesRepository.getString(com.audiencemedia.app2189.R.string.an_param_paywall),
                paywall.toString()
            )
            put(
                resourcesRepository.getString(com.audiencemedia.app2189.R.string.an_param_featured_article),
                featuredArticle.toString()
            )
        }
        // The event name also comes from a resource, so the event name and parameter keys all
        // depend on the same resources repository.
        AnalyticsTracker.track(
            eventName = resourcesRepository.getString(com.audiencemedia.app2189.R.string.an_click_cta),
            map = map
        )
    }

    /**
     * Touching readerConfiguration here builds it if it does not yet exist, which reads the
     * repository settings at this moment.
     */
    override fun addAnalyticTracker(tracker: Tracker) {
        readerConfiguration.addTracker(tracker)
    }

    /**
     * CalnovoPro must be initialized before sdk() is used below and before
     * setThankYouCallbackAction.
     */
    override fun initializeReader() {
        // The builder is turned into a configuration here, and firebaseNaturalLanguage is null
        // unless supplied to the constructor.
        CalnovoPro.initialize(
            application,
            getCalnovoApiConfiguration(),
            readerConfiguration.build(),
            firebaseNaturalLanguage
        )
        // Each setter gets its own fresh intent from getLibraryIntent rather than a shared
        // instance.
        CalnovoPro.sdk().engine.setDownloadCompletedPendingIntent(getLibraryIntent())
        CalnovoPro.sdk().engine.setDownloadErrorPendingIntent(getLibraryIntent())
        CalnovoPro.sdk().engine.setDownloadProgressPendingIntent(getLibraryIntent())
        CalnovoPro.sdk().engine.setDownloadPausedMobileDataPendingIntent(getProfileIntent())
        CalnovoPro.sdk().engine.setDownloadPausedNoInternetPendingIntent(getLibraryIntent())
    }

    /**
     * Requires initializeReader to have run first, because it reaches CalnovoPro.sdk().
     */
    override fun setThankYouCallbackAction(action: (CalnovoProPreferences.IssueViewIdentifier) -> Unit) {
        // Passes the label and success message as resource ids, and wraps action so each
        // identifier the SDK supplies is forwarded unchanged.
        CalnovoPro.sdk().preferences.setThankYouForReadingButtonAction(
            com.audiencemedia.app2189.R.string.archive_this_issue,
            { action(it) },
            com.audiencemedia.app2189.R.string.archived_successfully
        )
    }

    /** The screens are named, as the base activity names home, so the reader set-up needs none of them built. */
    private companion object {
        /**
         * Class names are given as strings, so their presence is not checked until an intent using
         * them is started.
         */
        const val HOME_ACTIVITY = "com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity"
        const val ISSUE_PROFILE_ACTIVITY = "app.settings.profile.IssueProfileActivity"
        const val MAGAZINE_PROFILE_ACTIVITY =
            "com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity"
    }
}
