/*
 * Fills one bookmark row from a BookmarkListEntry. bind picks a thumbnail by whether the bookmark
 * is a PDF and turns it into a network or file URI. It then sets the title, publication, issue and
 * a localized short "date added" line, styles the image and text for either the expired-checkout
 * or the normal state, and shows or hides the selection layer. Every bind call sets all three text
 * colors and the layer visibility explicitly, so a recycled holder keeps no styling from the row
 * it showed before.
 */
package com.calnovo.baseapplication.common.presentation.library.view.holder

import android.view.View
import android.webkit.URLUtil

import androidx.core.content.ContextCompat

import com.audiencemedia.app2189.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.calnovo.baseapplication.common.presentation.common.view.transformation.ExpiredCheckoutTransformation

import app.ui.library.model.BookmarkListEntry
import app.ui.binding.LibraryBookmarkItemBinding
import app.core.ui.extension.image.loadImage
import app.core.ui.extension.image.toFileUri
import app.core.ui.extension.image.toImageUri

import java.io.File
import java.text.DateFormat
import java.util.Locale

class BookmarkViewHolder(
    private val viewBinding: LibraryBookmarkItemBinding
) : BaseViewHolder(viewBinding.root) {

    fun bind(
        singleBookmarkView: BookmarkListEntry
    ) {
        viewBinding.apply {
            singleBookmarkView.bookmark.let { bookmark ->

                val imageToLoad = if (bookmark.isPdf) {
                    bookmark.pdfThumbnail
                } else {
                    bookmark.storyThumbnail
                }
                val imageUri = imageToLoad?.let {
                    // An http or https string, as URLUtil judges it, becomes an image URI; any
                    // other string is treated as a local file path and wrapped as a file URI.
                    if (URLUtil.isNetworkUrl(it)) {
                        it.toImageUri()
                    } else {
                        File(it).toFileUri()
                    }
                }
                // PDF bookmarks get their title from the folio name through a format string
                // resource, while other bookmarks show the story title as it is.
                if (bookmark.isPdf) {
                    tvTitle.text = itemView.context.getString(
                        R.string.bookmark_title_page, bookmark.folioName
                    )
                } else {
                    tvTitle.text = bookmark.storyTitle
                }
                tvPublicationName.text = bookmark.publicationName
                tvIssueName.text = bookmark.name
                // The date is formatted in SHORT style with the default locale at the time of each
                // bind, so the text follows a locale change on the next bind.
                val bookmarkDate = DateFormat.getDateInstance(
                    DateFormat.SHORT, Locale.getDefault()
                ).format(bookmark.createdAt)
                viewBookmarkItemDateAddedTv.text = itemView.context.getString(
                    R.string.bookmark_title_date_added, bookmarkDate
                )

                // An expired checkout loads the cover through ExpiredCheckoutTransformation before
                // the center crop and gives all three text views the quaternary label color.
                if (bookmark.isFromAnExpiredCheckout) {

                    imageUri?.let {
                        ivStoryImage.loadImage(
                            it,
                            ExpiredCheckoutTransformation(),
                            CenterCrop()
                        )
                    }
                    tvTitle.setTextColor(
                        ContextCompat.getColor(
                            itemView.context, com.calnovo.sdk.R.color.quaternary_label
                        )
                    )
                    tvPublicationName.setTextColor(
                        ContextCompat.getColor(
                            itemView.context, com.calnovo.sdk.R.color.quaternary_label
                        )
                    )
                    tvIssueName.setTextColor(
                        ContextCompat.getColor(
                            itemView.context, com.calnovo.sdk.R.color.quaternary_label
                        )
                    )
                } else {
                    // A normal bookmark only center-crops the cover, with label color for the
                    // title and publication.
                    imageUri?.let {
                        ivStoryImage.loadImage(
                            it,
                            CenterCrop()
                        )
                    }
                    tvTitle.setTextColor(
                        ContextCompat.getColor(
                            itemView.context, com.calnovo.sdk.R.color.label
                        )
                    )
                    tvPublicationName.setTextColor(
                        ContextCompat.getColor(
                            itemView.context, com.calnovo.sdk.R.color.label
                        )
                    )
                    // The issue name alone uses the secondary label color here, which sets it
                    // apart from the other two lines.
                    tvIssueName.setTextColor(
                        ContextCompat.getColor(
                            itemView.context, com.calnovo.sdk.R.color.secondary_label
                        )
                    )
                }

                // The checkable layer shows only for selected bookmarks; GONE also takes it out of
                // layout, so an unselected row measures as if the layer were absent.
                bookmarkCheckableLayerId
                    .checkableLayer.visibility = if (bookmark.isSelected) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }
}
