/*
 * Shows a publication as a stack of up to ten cover images, along with its name and a pluralized
 * count. bind fills the slots in order, from the front view back through the nested covers layout.
 * It hides slots beyond the list and clears their transition names. loadedImageViews then reads
 * back only the slots that still carry a transition name, so its result reflects the most recent
 * bind and is meaningful only after bind has run.
 */
package com.calnovo.baseapplication.common.presentation.library.view.holder

import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.core.view.ViewCompat

import app.ui.binding.ItemLibraryPublicationIssueBinding
import app.core.ui.extension.image.loadImage
import app.core.ui.extension.image.toImageUri

import com.audiencemedia.app2189.R

class CoverStackViewHolder(
    val viewBinding: ItemLibraryPublicationIssueBinding
) : BaseViewHolder(viewBinding.root) {

    fun bind(
        publicationName: String,
        coverImages: List<String>,
        isBookmarks: Boolean
    ) {
        loadImages(this, coverImages)

        viewBinding.tvPublicationName.text = publicationName

        // The count is the list size. For example, 3 covers give quantity 3 to either the issues
        // or the bookmarks plural resource, chosen by isBookmarks. More than ten covers still
        // count in full even though only ten are drawn.
        if (!isBookmarks) {
            viewBinding.tvIssueName.text = itemView.context.resources.getQuantityString(
                R.plurals.my_lib_issues_count, coverImages.size, coverImages.size
            )
        } else {
            viewBinding.tvIssueName.text = itemView.context.resources.getQuantityString(
                R.plurals.my_lib_bookmarks_count, coverImages.size, coverImages.size
            )
        }
    }

    /**
     * Builds a fresh array on each read, from front to back, of the slots whose transition name is
     * set. After a bind with 3 covers, it holds the front, middle and first deeper views.
     */
    val loadedImageViews: Array<ImageView>
        get() {
            val loadedList = mutableListOf<ImageView>()

            viewBinding.run {
                addIfNotEmpty(ivCoverFront, loadedList)
                addIfNotEmpty(entitlementsByTitleCoversId.ivCoverMiddle, loadedList)
                addIfNotEmpty(entitlementsByTitleCoversId.ivCoverDeeper, loadedList)
                addIfNotEmpty(entitlementsByTitleCoversId.ivCoverDeeper2, loadedList)
                addIfNotEmpty(entitlementsByTitleCoversId.ivCoverDeeper3, loadedList)
                addIfNotEmpty(entitlementsByTitleCoversId.ivCoverDeeper4, loadedList)
                addIfNotEmpty(entitlementsByTitleCoversId.ivCoverDeeper5, loadedList)
                addIfNotEmpty(entitlementsByTitleCoversId.ivCoverDeeper6, loadedList)
                addIfNotEmpty(entitlementsByTitleCoversId.ivCoverDeeper7, loadedList)
                addIfNotEmpty(entitlementsByTitleCoversId.ivCoverDeeper8, loadedList)
            }

            return loadedList.toTypedArray()
        }

    /**
     * Here "empty" means having no transition name. A loaded slot always has one, even when its
     * URL is the empty string, because an empty string is not null.
     */
    private fun addIfNotEmpty(imageView: ImageView, list: MutableList<ImageView>) {
        if (imageView.transitionName != null) {
            list.add(imageView)
        }
    }

    private fun loadImages(
        viewHolder: CoverStackViewHolder,
        coverImages: List<String>
    ) {
        // Ten stacked cover slots; unused slots are hidden and lose their transition name
        for (index in 0..9) {
            val imageView = getImageViewByPosition(viewHolder, index)
            // Only the first min(size, 10) slots are filled, since the loop never goes past index
            // 9.
            if (index < coverImages.size) {
                imageView.visibility = View.VISIBLE
                val imageUrl = coverImages[index]
                ViewCompat.setTransitionName(imageView, imageUrl)

                // An empty URL loads Uri.EMPTY instead of a parsed URI.
                imageView.loadImage(
                    if (imageUrl.isNotEmpty()) imageUrl.toImageUri() else Uri.EMPTY
                )
            } else {
                // INVISIBLE keeps the slot's layout space, so the stack keeps its shape. Nulling
                // the transition name is what leaves this slot out of loadedImageViews.
                imageView.visibility = View.INVISIBLE
                imageView.transitionName = null
            }
        }
    }

    /**
     * Maps slot indices 0 to 9 onto the ten cover views in stacking order; any other index falls
     * back to the front view.
     */
    private fun getImageViewByPosition(
        viewHolder: CoverStackViewHolder,
        index: Int
    ): ImageView =
        when (index) {
            0 -> viewHolder.viewBinding.ivCoverFront
            1 -> viewHolder.viewBinding.entitlementsByTitleCoversId.ivCoverMiddle
            2 -> viewHolder.viewBinding.entitlementsByTitleCoversId.ivCoverDeeper
            3 -> viewHolder.viewBinding.entitlementsByTitleCoversId.ivCoverDeeper2
            4 -> viewHolder.viewBinding.entitlementsByTitleCoversId.ivCoverDeeper3
            5 -> viewHolder.viewBinding.entitlementsByTitleCoversId.ivCoverDeeper4
            6 -> viewHolder.viewBinding.entitlementsByTitleCoversId.ivCoverDeeper5
            7 -> viewHolder.viewBinding.entitlementsByTitleCoversId.ivCoverDeeper6
            8 -> viewHolder.viewBinding.entitlementsByTitleCoversId.ivCoverDeeper7
            9 -> viewHolder.viewBinding.entitlementsByTitleCoversId.ivCoverDeeper8
            else -> viewHolder.viewBinding.ivCoverFront
        }
}
