/*
 * Binds one article's text, image and reading time onto a square story card, showing or hiding
 * each view by whether its value is empty. setup is the single entry point: it turns null
 * publication and issue names into empty strings, then calls the private setters in a fixed order.
 * Each setter stores its value in a field and updates its views. The order matters because
 * setImageUrl reads the stored excerpt, and setIssueName decides the separator after
 * setPublicationName may have hidden it. Every setter sets visibility in each branch, so a
 * recycled holder shows nothing left from an earlier item.
 */
package com.calnovo.baseapplication.common.presentation.common.view.story

import androidx.recyclerview.widget.RecyclerView
import app.core.common.presentation.extensions.ImageLoader
import app.resources.util.StringUtils2
import app.core.common.presentation.extensions.gone
import app.core.common.presentation.extensions.invisible
import app.core.common.presentation.extensions.visible
import app.ui.binding.StoryRecyclerItemSquareBinding
import com.audiencemedia.app2189.R

/**
 * [RecyclerView.ViewHolder] for a square story item
 * @param storyRecyclerItemSquareBinding the [StoryRecyclerItemSquareBinding] associated with this
 */
class StorySquareViewHolder(private val storyRecyclerItemSquareBinding: StoryRecyclerItemSquareBinding) : RecyclerView.ViewHolder(storyRecyclerItemSquareBinding.root) {

    /**
     * Copies of the last bound values; excerpt is the one read by another setter, setImageUrl, to
     * choose between placeholder and collapsed image area.
     */
    private var imageUrl: String = ""
    private var excerpt: String = ""
    private var publicationName: String = ""
    private var issueName: String = ""
    private var title: String = ""
    private var section: String = ""
    private var readingTime: Int = 0

    val layout: StoryRecyclerItemSquareBinding = storyRecyclerItemSquareBinding

    /**
     * Sets up the view holders content
     * @param title The title of the article being displayed
     * @param issueName The issue name of the article being displayed
     * @param publicationName The publicationName of article being displayed
     * @param excerpt The excerpt of the article being displayed
     * @param readingTime The reading time the article being displayed
     * @param imageUrl The image url of the article being displayed
     */
    fun setup(title: String, issueName: String?, publicationName: String?, excerpt: String,
              readingTime: Int, imageUrl: String) {
        // Null names become empty strings, which the setters treat as absent and hide.
        if (publicationName != null) {
            setPublicationName(publicationName)
        } else {
            setPublicationName("")
        }
        // Runs after setPublicationName, so it has the last word on the separator: with
        // publication "Weekly" and issue "", the separator ends hidden; with publication "" and
        // issue "No. 4", it ends visible.
        if (issueName != null) {
            setIssueName(issueName)
        } else {
            setIssueName("")
        }
        setTitle(title)
        // Must come before setImageUrl, which reads this.excerpt; swapped, the image choice would
        // use the previous item's excerpt.
        setExcerpt(excerpt)
        setImageUrl(imageUrl)
        setReadingTime(readingTime)

        // Accessibility services announce the card by its title.
        itemView.contentDescription = title
    }

    private fun setExcerpt(excerpt: String) {
        this.excerpt = excerpt
        if (excerpt.isEmpty()) {
            // Invisible rather than gone, so the card keeps the excerpt's space even when it is
            // empty.
            layout.storyExcerpt.invisible()
        } else {
            layout.storyExcerpt.text = excerpt
            layout.storyExcerpt.visible()
        }
    }

    private fun setImageUrl(imageUrl: String) {
        this.imageUrl = imageUrl
        if (imageUrl.isNotEmpty()) {
            layout.storyImageWrapper.visible()
            ImageLoader.load(layout.storyImage, StringUtils2.formatImageUrl(imageUrl))
            layout.storyImage.visible()
            layout.storyImagePlaceholder.gone()
        } else if (imageUrl.isEmpty() && excerpt.isEmpty()) {
            // Neither image nor excerpt: show the placeholder instead
            layout.storyImageWrapper.visible()
            layout.storyImagePlaceholder.setImageResource(R.drawable.ic_card_article_placeholder)
            layout.storyImagePlaceholder.visible()
            layout.storyImage.gone()
        } else {
            // Excerpt but no image: the whole image area is removed so the text takes its place.
            layout.storyImage.gone()
            layout.storyImagePlaceholder.gone()
            layout.storyImageWrapper.gone()
        }

        // Requests a redraw after the visibility changes above.
        layout.root.invalidate()
    }

    private fun setIssueName(issueName: String) {
        this.issueName = issueName
        if (StringUtils2.isNullOrEmpty(this.issueName)) {
            layout.storyHeadingSeparation.gone()
            layout.storyIssueName.gone()
        } else {
            layout.storyHeadingSeparation.visible()
            layout.storyIssueName.text = this.issueName
            layout.storyIssueName.visible()
        }
    }

    private fun setPublicationName(publicationName: String) {
        this.publicationName = publicationName
        if (StringUtils2.isNullOrEmpty(this.publicationName)) {
            layout.storyPublicationName.gone()
            // Also hides the shared separator; setIssueName, called next, may show it again.
            layout.storyHeadingSeparation.gone()
        } else {
            layout.storyPublicationName.text = this.publicationName
            layout.storyPublicationName.visible()
        }
    }

    private fun setReadingTime(readingTime: Int) {
        this.readingTime = readingTime
        // Only values above 1 are shown: 5 gives "5 " plus the product_minutes string, while 1, 0
        // or negatives hide both the text and its icon.
        if (readingTime > 1) {
            layout.storyReadingTime.text = "${readingTime} ${layout.root.context.resources.getString(R.string.product_minutes)}"
            layout.storyReadingTime.visible()
            layout.readingTimeIv.visible()
        } else {
            layout.storyReadingTime.gone()
            layout.readingTimeIv.gone()
        }
    }

    private fun setSection(section: String) {
        this.section = section
        if (section.isEmpty()) {
            layout.storySection.gone()
        } else {
            layout.storySection.text = section
            layout.storySection.visible()
        }
    }

    private fun setTitle(title: String) {
        this.title = title
        layout.storyTitle.text = title
    }
}
