package com.calnovo.sdk.presentation.reader.view.custom.toc

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.sdk.databinding.NavViewTocListBinding
import com.calnovo.sdk.presentation.reader.view.custom.toc.model.TocStoryView

/**
 * The text reader's frame, with the table of contents in a drawer at its start: the
 * stories, or the ones a search in the issue found, each with the text around the match.
 */
class TocLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DrawerLayout(context, attrs) {

    private val adapter = TocAdapter()
    private var onStoryClicked: ((TocStoryView) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        val navigation = NavViewTocListBinding.bind(getChildAt(childCount - 1))
        navigation.tocList.layoutManager = LinearLayoutManager(context)
        navigation.tocList.adapter = adapter
        navigation.tocSearch.setOnEditorActionListener { view, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) onSearch?.invoke(view.text.toString()) }
        }
    }

    var onSearch: ((String) -> Unit)? = null

    fun setOnStoryClickedListener(listener: (TocStoryView) -> Unit) {
        onStoryClicked = listener
    }

    fun setStories(stories: List<TocStoryView>) = adapter.submit(stories)

    private inner class TocAdapter : RecyclerView.Adapter<TocAdapter.Holder>() {
        private var stories: List<TocStoryView> = emptyList()

        fun submit(stories: List<TocStoryView>) {
            this.stories = stories
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        })

        override fun getItemCount() = stories.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val story = stories[position]
            holder.text.text = listOfNotNull(story.section.takeIf { it.isNotEmpty() }, story.title, story.plainText)
                .joinToString("\n")
            holder.text.setOnClickListener {
                close()
                onStoryClicked?.invoke(story)
            }
        }

        inner class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
    }
}
