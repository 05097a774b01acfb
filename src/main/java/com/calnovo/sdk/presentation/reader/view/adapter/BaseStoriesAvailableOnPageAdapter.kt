package com.calnovo.sdk.presentation.reader.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem

/**
 * The stories printed on a page, each one picked by a tap.
 */
abstract class BaseStoriesAvailableOnPageAdapter(
    protected val dataSet: List<StoriesAvailableOnPageViewItem>,
    protected val onClickStoryItemListener: OnClickStoryItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnClickStoryItemListener {
        fun onClickStoryItem(story: StoriesAvailableOnPageViewItem)
    }

    override fun getItemCount() = dataSet.size
}
