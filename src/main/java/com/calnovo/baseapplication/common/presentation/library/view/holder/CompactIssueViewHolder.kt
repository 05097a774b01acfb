/*
 * Binds an IssueItem into a horizontal issue row: the cover image, the publication name and the
 * issue name. A cover flagged as an expired checkout is loaded through
 * ExpiredCheckoutTransformation. The cover string also becomes the cover view's transition name,
 * so shared-element transitions can match the view by that value.
 */
package com.calnovo.baseapplication.common.presentation.library.view.holder

import androidx.core.view.ViewCompat

import com.calnovo.baseapplication.common.presentation.common.view.transformation.ExpiredCheckoutTransformation

import app.library.model.IssueItem
import app.ui.binding.IssueRecyclerItemHorizontalBinding
import app.core.ui.extension.image.loadImage
import app.core.ui.extension.image.toImageUri

class CompactIssueViewHolder(
    val viewBinding: IssueRecyclerItemHorizontalBinding
) : BaseViewHolder(viewBinding.root) {

    fun bind(issue: IssueItem) {
        // Both branches yield the cover string itself, so an empty cover stays the empty string
        // for both the transition name and the URI.
        val cover = if (issue.coverImage.isNotEmpty()) {
            issue.coverImage
        } else {
            ""
        }

        // The transition name is set from the same string that is loaded, which keeps the name and
        // the image in step for each bind.
        ViewCompat.setTransitionName(viewBinding.ivCover, cover)

        if (issue.isAnExpiredCheckout) {
            viewBinding.ivCover.loadImage(
                cover.toImageUri(),
                ExpiredCheckoutTransformation()
            )
        } else {
            viewBinding.ivCover.loadImage(
                cover.toImageUri(),
            )
        }

        viewBinding.tvPublicationName.text = issue.publicationName
        viewBinding.tvIssueName.text = issue.name
    }
}
