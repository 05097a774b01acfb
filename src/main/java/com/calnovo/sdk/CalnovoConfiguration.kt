/*
 * Collects reader SDK options into a snapshot that cannot be changed afterwards. Builder's chained
 * setters change its internal fields, and build() hands the builder to the private constructor,
 * which reads each value once into a read-only property. Changes made to the builder after build()
 * do not reach a configuration that was already built. The listener objects themselves are shared
 * with the builder, not copied.
 */
package com.calnovo.sdk

import analytics.tracking.Tracker
import android.content.Context
import app.core.social.share.ShareContent
import com.calnovo.sdk.domain.model.external.ArticleInformation
import com.calnovo.sdk.domain.model.external.PreviewArticleInformation
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode

/**
 * What the app enables in the reader SDK, and the actions it hands to it. Built once, at
 * initialization.
 */
class CalnovoConfiguration private constructor(builder: Builder) {

    val isBookmarkEnabled = builder.bookmarkEnabled
    val isNotificationsEnabled = builder.notificationsEnabled
    val isTTSEnabled = builder.ttsEnabled
    val allowMobileDataDownloads = builder.mobileDataDownloads
    val isThumbnailsNavigationEnabled = builder.thumbnailsNavigation
    val defaultReaderMode = builder.readerMode
    val defaultAutoDeleteMode = builder.autoDeleteMode
    val isPdfModeEnabled = builder.pdfMode
    val isTextModeEnabled = builder.textMode
    val shareActionListener = builder.shareListener
    val conversionBoxListener = builder.conversionBoxListener
    val paywallConversionButtonListener = builder.paywallListener
    /**
     * toList makes a separate list, so trackers added to the builder after build() are not seen
     * here.
     */
    val trackers: List<Tracker> = builder.trackers.toList()

    /**
     * The conversion box at the end of a free story: openReader tells whether the user asked to
     * read the issue.
     */
    fun interface ConversionBoxListener {
        fun onConversionBoxClicked(context: Context, articleInformation: ArticleInformation, openReader: Boolean)
    }

    /**
     * Declared as a fun interface so that a lambda can be passed; it receives the preview
     * article's information and a context to act from.
     */
    fun interface PaywallConversionButtonListener {
        fun onPaywallConversionButtonClicked(context: Context, previewArticleInformation: PreviewArticleInformation)
    }

    /**
     * Declared as a fun interface so that a lambda works; it receives the content to share and a
     * context.
     */
    fun interface ShareActionListener {
        fun onShare(context: Context, shareContent: ShareContent)
    }

    /**
     * Starts from these defaults: bookmarks, notifications, text-to-speech and thumbnail
     * navigation are off; mobile-data downloads, PDF mode and text mode are on. The reader mode is
     * PDF, auto-delete is NEVER, and there are no listeners and no trackers.
     */
    class Builder(val context: Context) {
        internal var bookmarkEnabled = false
        internal var notificationsEnabled = false
        internal var ttsEnabled = false
        internal var mobileDataDownloads = true
        internal var thumbnailsNavigation = false
        internal var readerMode = ReadMode.PDF
        internal var autoDeleteMode = AutoDeleteMode.NEVER
        internal var pdfMode = true
        internal var textMode = true
        internal var shareListener: ShareActionListener? = null
        internal var conversionBoxListener: ConversionBoxListener? = null
        internal var paywallListener: PaywallConversionButtonListener? = null
        internal val trackers = mutableListOf<Tracker>()

        /**
         * Each setter returns this builder through apply so that calls chain, and calling a setter
         * twice keeps the last value.
         */
        fun enableBookmark(enabled: Boolean) = apply { bookmarkEnabled = enabled }
        fun enableNotifications(enabled: Boolean) = apply { notificationsEnabled = enabled }
        fun enableTTS(enabled: Boolean) = apply { ttsEnabled = enabled }
        fun allowMobileDataDownloads(allowed: Boolean) = apply { mobileDataDownloads = allowed }
        fun enableThumbnailsNavigation(enabled: Boolean) = apply { thumbnailsNavigation = enabled }
        fun setDefaultReaderMode(readMode: ReadMode) = apply { readerMode = readMode }
        fun setDefaultAutoDeleteMode(mode: AutoDeleteMode) = apply { autoDeleteMode = mode }
        fun enablePdfMode(enabled: Boolean) = apply { pdfMode = enabled }
        fun enableTextMode(enabled: Boolean) = apply { textMode = enabled }
        /**
         * This is the only listener setter that accepts null, and passing null clears a listener
         * set earlier.
         */
        fun enableShareStoryLink(listener: ShareActionListener?) = apply { shareListener = listener }
        fun enableConversionBoxAction(listener: ConversionBoxListener) = apply { conversionBoxListener = listener }
        fun enablePaywallConversionButtonAction(listener: PaywallConversionButtonListener) =
            apply { paywallListener = listener }
        /**
         * Trackers are kept in call order, and adding the same one twice lists it twice.
         */
        fun addTracker(tracker: Tracker) = apply { trackers.add(tracker) }
        fun build() = CalnovoConfiguration(this)
    }
}
