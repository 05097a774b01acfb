/*
 * Binds one table-of-contents article onto its list row, showing or hiding the section, excerpt,
 * image and reading-time views by whether each value is empty. setup calls the private setters in
 * a fixed order; each stores its value in a field and sets its views in every branch, so a reused
 * holder keeps nothing from the previous row. setExcerpt must run before setImageUrl, which reads
 * the stored excerpt to choose between the placeholder and a collapsed image area.
 */
package com.calnovo.baseapplication.common.presentation.common.view.story

import androidx.recyclerview.widget.RecyclerView
import app.core.common.presentation.extensions.ImageLoader
import app.resources.util.StringUtils2
import app.core.common.presentation.extensions.gone
import app.core.common.presentation.extensions.invisible
import app.core.common.presentation.extensions.visible
import app.ui.binding.TocStoryRecyclerItemBinding
import com.audiencemedia.app2189.R

/**
 * [RecyclerView.ViewHolder] for a table of contents story item
 * @param tocStoryRecyclerItemBinding the [TocStoryRecyclerItemBinding] associated with this
 */
class TocStoryViewHolder(private val tocStoryRecyclerItemBinding: TocStoryRecyclerItemBinding) : RecyclerView.ViewHolder(tocStoryRecyclerItemBinding.root) {

    private var imageUrl: String = ""
    private var excerpt: String = ""
    private var title: String = ""
    private var section: String = ""
    /**
     * Reading time arrives as text here, so its content is not checked, only whether it is empty.
     */
    private var readingTime: String = ""

    val layout: TocStoryRecyclerItemBinding = tocStoryRecyclerItemBinding

    fun setup(title: String, section: String, excerpt: String, readingTime: String, imageUrl: String) {
        setTitle(title)
        setSection(section)
        setExcerpt(excerpt)
        // Must follow setExcerpt, since the image branch depends on this.excerpt.
        setImageUrl(imageUrl)
        setReadingTime(readingTime)

        itemView.contentDescription = title
    }

    private fun setExcerpt(excerpt: String) {
        this.excerpt = excerpt
        if (excerpt.isEmpty()) {
            // Invisible keeps the excerpt's space in the row when it is empty.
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
            // Excerpt but no image: the image area is removed from the layout.
            layout.storyImage.gone()
            layout.storyImagePlaceholder.gone()
            layout.storyImageWrapper.gone()
        }

        layout.root.invalidate()
    }

    private fun setReadingTime(readingTime: String) {
        this.readingTime = readingTime
        if (readingTime.isNotEmpty()) {
            // For "12" the text becomes "12 " followed by the product_minutes string; "0" is still
            // shown because only emptiness is tested.
            layout.storyReadingTime.text = "$readingTime ${layout.root.context.resources.getString(R.string.product_minutes)}"
            layout.storyReadingTime.visible()
            layout.readingTimeIv.visible()
        } else {
            layout.storyReadingTime.gone()
            layout.readingTimeIv.gone()
        }
    }

    private fun setSection(section: String) {
        this.section = section
        // An empty section removes the label from the layout rather than leaving a blank gap.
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
