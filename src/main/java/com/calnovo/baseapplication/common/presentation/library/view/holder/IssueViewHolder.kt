/*
 * Binds an IssueItem into a standard issue row: the cover image, the publication name and the
 * issue name. Expired checkouts load the cover through ExpiredCheckoutTransformation. The cover
 * string is also the cover view's transition name, which lets shared-element transitions find the
 * view by that value.
 */
package com.calnovo.baseapplication.common.presentation.library.view.holder

import androidx.core.view.ViewCompat

import com.calnovo.baseapplication.common.presentation.common.view.transformation.ExpiredCheckoutTransformation

import app.library.model.IssueItem
import app.ui.binding.IssueRecyclerItemBinding
import app.core.ui.extension.image.loadImage
import app.core.ui.extension.image.toImageUri

class IssueViewHolder(
    val viewBinding: IssueRecyclerItemBinding
) : BaseViewHolder(viewBinding.root) {

    fun bind(issue: IssueItem) {
        // Both branches yield the cover string itself, so an empty cover stays empty for both the
        // transition name and the image URI.
        val cover = if (issue.coverImage.isNotEmpty()) {
            issue.coverImage
        } else {
            ""
        }

        // The transition name comes from the same string that is loaded, so the name always
        // matches the image bound to the row.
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
