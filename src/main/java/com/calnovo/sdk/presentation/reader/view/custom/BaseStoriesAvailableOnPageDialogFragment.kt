/*
 * Subclasses supply the layout and the adapter, and createBaseBundle builds the fragment arguments
 * that carry the stories and the starting position. onCreateView inflates the layout, attaches the
 * adapter to its recycler_view and scrolls to that position. A tap on a story closes the dialog,
 * then hands the story to the listener set from outside.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem
import com.calnovo.sdk.presentation.reader.view.adapter.BaseStoriesAvailableOnPageAdapter

private const val ARGUMENT_STORIES = "ARGUMENT_STORIES"
private const val ARGUMENT_POSITION = "ARGUMENT_POSITION"

/**
 * A dialog listing the stories printed on the page on screen; picking one closes it.
 */
abstract class BaseStoriesAvailableOnPageDialogFragment : ImmersiveDialogFragment() {

    abstract val layout: Int

    abstract val adapter: BaseStoriesAvailableOnPageAdapter

    /**
     * Read from the arguments on each access; empty when there are no arguments or no list.
     */
    protected val mDataset: List<StoriesAvailableOnPageViewItem>
        get() = arguments?.getParcelableArrayList<StoriesAvailableOnPageViewItem>(ARGUMENT_STORIES).orEmpty()

    protected var recyclerView: RecyclerView? = null

    /**
     * Held only in this field, so a dialog that the system recreates has no listener until one is
     * set again.
     */
    private var listener: BaseStoriesAvailableOnPageAdapter.OnClickStoryItemListener? = null

    protected val onClickStoryItemListener = object : BaseStoriesAvailableOnPageAdapter.OnClickStoryItemListener {
        override fun onClickStoryItem(story: StoriesAvailableOnPageViewItem) {
            dismiss()
            listener?.onClickStoryItem(story)
        }
    }

    fun setOnClickStoryItemListener(listener: BaseStoriesAvailableOnPageAdapter.OnClickStoryItemListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(layout, container, false)
        // Null if the layout has no recycler_view; the adapter and scroll steps then do nothing.
        recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            layoutManager = LinearLayoutManager(context)
        }
        setAdapter(adapter)
        // A missing position reads as 0, the first story.
        recyclerView?.scrollToPosition(arguments?.getInt(ARGUMENT_POSITION) ?: 0)
        return rootView
    }

    open fun setAdapter(adapter: BaseStoriesAvailableOnPageAdapter) {
        recyclerView?.adapter = adapter
    }

    companion object {
        fun createBaseBundle(stories: List<StoriesAvailableOnPageViewItem>, position: Int) = Bundle().apply {
            putParcelableArrayList(ARGUMENT_STORIES, ArrayList(stories))
            putInt(ARGUMENT_POSITION, position)
        }
    }
}
