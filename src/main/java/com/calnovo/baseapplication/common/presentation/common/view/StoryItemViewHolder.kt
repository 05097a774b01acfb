/*
 * Binds one story's text and image into a square story binding and hides each view whose value is
 * empty. setup applies publication name, issue name, title, section, excerpt, image and reading
 * time in that order. Each step goes through a private setter that stores the value and updates
 * its views. Later steps can undo earlier ones: a non-empty section hides the publication name,
 * issue name and separator, and the image step reads the excerpt stored just before it. No line
 * limits on title or excerpt are changed here.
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
import app.ui.binding.StorySquareBinding

import com.audiencemedia.app2189.R

class StoryItemViewHolder(
    private val itemViewBinding: StorySquareBinding,
) : RecyclerView.ViewHolder(itemViewBinding.root) {

    /**
     * Public alias of the binding passed to the constructor.
     */
    val layout = itemViewBinding
    private var publicationName: String = ""
    private var issueName: String = ""
    private var excerpt: String = ""
    private var title: String = ""
    private var section: String? = ""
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
                storyImageWrapper.show()
                storyImage.loadImage(imageUrl.buildImageUrl().toImageUri())
                storyImage.show()
                storyImagePlaceholder.hide()
            } else if (this@StoryItemViewHolder.imageUrl.isEmpty() && excerpt.isEmpty()) {
                storyImageWrapper.show()
                storyImagePlaceholder.setImageResource(R.drawable.ic_card_article_placeholder)
                storyImagePlaceholder.show()
                storyImage.hide()
            } else {
                storyImage.hide()
                storyImagePlaceholder.hide()
                storyImageWrapper.hide()
            }
        }
    }

    private fun setIssueName(issueName: String) {
        this.issueName = issueName
        // Blank issue names are treated as missing, hiding the name and its separator.
        if (!issueName.isNullOrEmptyValue() && !issueName.isNullOrBlank()) {
            itemViewBinding.apply {
                storyHeadingSeparation.show()
                storyIssueName.text = this@StoryItemViewHolder.issueName
                storyIssueName.show()
            }
        } else {
            itemViewBinding.apply { storyHeadingSeparation.hide(); storyIssueName.hide() }
        }
    }

    private fun setPublicationName(publicationName: String) {
        this.publicationName = publicationName
        // The separator hidden here is shown again by setIssueName, which setup calls next, when
        // an issue name exists.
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
                // An empty reading time makes the text and icon invisible() rather than calling
                // hide().
                storyReadingTime.invisible()
                readingTimeIv.invisible()
            }
        }
    }

    private fun setSection(section: String?) {
        this.section = section
        // section stays nullable here, and isNullOrEmptyValue is called on it directly, so null,
        // like empty, hides the section view.
        if (section.isNullOrEmptyValue()) {
            itemViewBinding.storySection.hide()
        } else {
            itemViewBinding.storySection.text = section
            itemViewBinding.storySection.show()
            // A non-empty section overrides the heading set by the publication and issue setters,
            // so it must be applied after them.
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
    }

    fun setup(
        issueName: String?,
        title: String,
        section: String? = null,
        publicationName: String?,
        excerpt: String,
        readingTime: String,
        imageUrl: String
    ) {
        // Null publication or issue names are bound as empty, so they hide the previous bind's
        // text on a recycled holder; section is always applied and handles null itself.
        setPublicationName(publicationName ?: "")
        setIssueName(issueName ?: "")

        setTitle(title)

        setSection(section)
        // The excerpt is stored before setImageUrl runs, because that setter reads it to decide
        // whether to show the placeholder.
        setExcerpt(excerpt)
        setImageUrl(imageUrl)
        setReadingTime(readingTime)
    }
}
