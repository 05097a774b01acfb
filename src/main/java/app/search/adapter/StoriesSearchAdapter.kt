/*
 * Makes and fills the result cards for stories by handing each Story's fields to the shared story
 * card holder; the base adapter supplies the items, the count and the click handling.
 */
package app.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.common.presentation.ui.story.model.Story
import app.ui.binding.StorySquareBinding
import com.calnovo.baseapplication.common.presentation.common.view.StoryItemViewHolder

/**
 * Stories found, each as a story card headed by its publication and issue.
 */
class StoriesSearchAdapter(
    items: List<Story>,
    listener: ItemClickListener<Story>
) : SearchResultsAdapter<Story>(items, listener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StoryItemViewHolder(StorySquareBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Issue and publication names are null when the story has no related issue, a missing excerpt
     * becomes empty text, and the reading time is always left empty.
     */
    override fun bind(holder: RecyclerView.ViewHolder, item: Story) {
        (holder as StoryItemViewHolder).setup(
            issueName = item.relatedIssue?.issueName,
            title = item.title,
            publicationName = item.relatedIssue?.publicationName,
            excerpt = item.excerpt.orEmpty(),
            readingTime = "",
            imageUrl = item.image
        )
    }
}
