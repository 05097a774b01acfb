/*
 * Binds one article card's text and image into a horizontal story item binding, showing or hiding
 * each view depending on whether its value is empty. Callers use setup, which applies the heading
 * labels, title, excerpt, image and reading time in a fixed order. Each private setter stores its
 * value in a field and updates the matching views. Later steps can undo earlier ones: a non-empty
 * section hides the publication name, issue name and separator, and the image step reads the
 * excerpt stored before it. After the title lays out, a posted task gives the excerpt whatever
 * lines the title leaves from a shared line budget.
 */
package com.calnovo.baseapplication.common.presentation.common.view

import androidx.recyclerview.widget.RecyclerView

import app.core.resources.view.extensions.buildImageUrl
import app.resources.hide
import app.core.common.presentation.extensions.invisible
import app.core.resources.view.extensions.isNullOrEmptyValue
import app.core.ui.extension.image.loadImage
import app.core.ui.extension.image.toImageUri
import app.resources.show
import app.ui.binding.StoryRecyclerItemHorizontalBinding

import com.audiencemedia.app2189.R

class ArticleCardViewHolder(
    private val itemViewBinding: StoryRecyclerItemHorizontalBinding,
) : RecyclerView.ViewHolder(itemViewBinding.root) {

    /**
     * Public alias of the binding passed to the constructor.
     */
    val layout = itemViewBinding
    /**
     * Line budget shared by title and excerpt. setup sets it to 3 when there is an image and to
     * the caller's value otherwise, and the task posted in setTitle reads it when that task runs.
     */
    private var maxLineCount = 3
    private var excerpt: String = ""
    private var publicationName: String = ""
    private var issueName: String = ""
    private var title: String = ""
    private var section: String = ""
    private var readingTime: String = ""
    private var imageUrl: String = ""

    private fun setExcerpt(excerpt: String) {
        this.excerpt = excerpt
        if (excerpt.isNullOrEmptyValue()) {
            itemViewBinding.storyExcerpt.hide()
        } else {
            itemViewBinding.storyExcerpt.text = excerpt
            itemViewBinding.storyExcerpt.show()
        }
    }

    private fun setImageUrl(imageUrl: String) {
        this.imageUrl = imageUrl
        itemViewBinding.run {
            if (imageUrl.isNotEmpty()) {
                storyCoverWrapper.show()
                storyCover.loadImage(imageUrl.buildImageUrl().toImageUri())
                storyCover.show()
                storyCoverPlaceholder.hide()
            } else if (this@ArticleCardViewHolder.imageUrl.isEmpty() && excerpt.isEmpty()) {
                storyCoverWrapper.show()
                storyCoverPlaceholder.setImageResource(R.drawable.ic_card_article_placeholder)
                storyCoverPlaceholder.show()
                storyCover.hide()
            } else {
                storyCover.hide()
                storyCoverPlaceholder.hide()
                storyCoverWrapper.hide()
            }
        }
    }

    private fun setIssueName(issueName: String) {
        this.issueName = issueName
        // Blank issue names such as "  " also count as missing and hide both the name and the
        // separator.
        if (!issueName.isNullOrEmptyValue() && !issueName.isNullOrBlank()) {
            itemViewBinding.apply {
                storyHeadingSeparation.show()
                storyIssueName.text = this@ArticleCardViewHolder.issueName
                storyIssueName.show()
            }
        } else {
            itemViewBinding.apply { storyHeadingSeparation.hide(); storyIssueName.hide() }
        }
    }

    private fun setPublicationName(publicationName: String) {
        this.publicationName = publicationName
        // An empty publication name also hides the separator, but setup calls setIssueName
        // afterwards, which shows the separator again when there is an issue name.
        if (publicationName.isNullOrEmptyValue()) {
            itemViewBinding.storyPublicationName.hide()
            itemViewBinding.storyHeadingSeparation.hide()
        } else {
            itemViewBinding.storyPublicationName.text = this.publicationName
            itemViewBinding.storyPublicationName.show()
        }
    }

    private fun setReadingTime(readingTime: String) {
        this.readingTime = readingTime
        itemViewBinding.run {
            if(readingTime.isNotEmpty()){
                storyReadingTime.text = readingTime
                storyReadingTime.show()
                readingTimeIv.show()

            } else {
                // An empty reading time uses invisible() rather than hide(), for both the text and
                // its icon.
                storyReadingTime.invisible()
                readingTimeIv.invisible()
            }
        }
    }

    private fun setSection(section: String) {
        this.section = section
        if (section.isNullOrEmptyValue()) {
            itemViewBinding.storySection.hide()
        } else {
            itemViewBinding.storySection.text = section
            itemViewBinding.storySection.show()
            // A non-empty section replaces the publication-and-issue heading, hiding views that
            // earlier setters may have shown, so it must run after them.
            itemViewBinding.storyHeadingSeparation.hide()
            itemViewBinding.storyPublicationName.hide()
            itemViewBinding.storyIssueName.hide()
        }
    }

    private fun setTitle(title: String) {
        this.title = title
        itemViewBinding.storyTitle.run {
            text = title
        }
        // Once the title is laid out, the excerpt gets the lines the title leaves free.
        itemViewBinding.storyTitle.post {
            // Example: budget 3 and a two-line title leaves one excerpt line. A title longer than
            // the budget leaves zero lines.
            val newLineCount = (maxLineCount - itemViewBinding.storyTitle.lineCount).coerceAtLeast(0)
            itemViewBinding.storyExcerpt.maxLines = newLineCount
            itemView.invalidate()
        }
    }

    fun setup(
        issueName: String?,
        title: String,
        section: String? = null,
        publicationName: String?,
        excerpt: String,
        readingTime: String,
        imageUrl: String,
        titleMaxLines: Int,
        maxLineCount: Int
    ) {
        // With an image, the budget is fixed at 3 and neither titleMaxLines nor the caller's
        // maxLineCount is applied; without an image, both come from the caller.
        if (imageUrl.isNotEmpty()) {
            this.maxLineCount = 3
        } else {
            itemViewBinding.storyTitle.maxLines = titleMaxLines
            this.maxLineCount = maxLineCount
        }
        // Null publication, issue or section names are bound as empty, so they hide the previous
        // bind's text on a recycled holder.
        setPublicationName(publicationName ?: "")
        setIssueName(issueName ?: "")
        setSection(section ?: "")
        setTitle(title)
        // This must run before setImageUrl, which reads the stored excerpt to choose between the
        // placeholder and a hidden cover.
        setExcerpt(excerpt)
        setImageUrl(imageUrl)
        setReadingTime(readingTime)
    }
}
