/*
 * Builds each row in code as a padded TextView tinted from two colour resources. On bind it fills
 * the row with the story's non-empty section and title, and a tap goes to the shared listener.
 */
package com.calnovo.sdk.presentation.reader.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem

/**
 * One card per story, in the dialog's colours: its section over its title.
 */
class StoriesAvailableOnPageAdapter(
    private val context: Context,
    dataSet: List<StoriesAvailableOnPageViewItem>,
    private val titleColorResource: Int,
    private val cardItemBackgroundColorResource: Int,
    onClickStoryItemListener: OnClickStoryItemListener
) : BaseStoriesAvailableOnPageAdapter(dataSet, onClickStoryItemListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(context).apply {
            // 16 dp in pixels: at density 2.0 that is 32.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            // The constructor's ints are resource ids, resolved here against the context.
            setTextColor(ContextCompat.getColor(context, titleColorResource))
            setBackgroundColor(ContextCompat.getColor(context, cardItemBackgroundColorResource))
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val story = dataSet[position]
        (holder.itemView as TextView).apply {
            // Empty parts are dropped, so a story with section "" and title "Budget" shows just
            // "Budget" with no blank first line.
            text = listOf(story.section, story.title).filter { it.isNotEmpty() }.joinToString("\n")
            setOnClickListener { onClickStoryItemListener.onClickStoryItem(story) }
        }
    }
}
