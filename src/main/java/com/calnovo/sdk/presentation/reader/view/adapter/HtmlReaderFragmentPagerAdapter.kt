/*
 * Maps each position of the story list to a new fragment chosen by the item's type. The state
 * pager keeps only nearby fragments and saves the state of the others. The list is held by
 * reference, so its size gives the page count and position lookups read it directly.
 */
package com.calnovo.sdk.presentation.reader.view.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.calnovo.sdk.presentation.reader.model.ArticleViewItem
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.CoverImageViewItem
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.model.ThankYouViewItem
import com.calnovo.sdk.presentation.reader.view.fragment.ThankYouForReadingFragment
import com.calnovo.sdk.presentation.reader.view.fragment.newInstanceOfAdFragment
import com.calnovo.sdk.presentation.reader.view.fragment.newInstanceOfImageFragment
import com.calnovo.sdk.presentation.reader.view.fragment.newInstanceOfStoryViewFragment

/**
 * One page per item of the text reader: the cover, the stories, the ads and the thank-you page. A
 * story read on its own ends with the offer of its issue.
 */
class HtmlReaderFragmentPagerAdapter(
    fragmentManager: FragmentManager,
    private val stories: ArrayList<BaseStoryViewItem>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = stories.size

    /**
     * The checks run in order. An ArticleViewItem gets the call to action, and any other item that
     * reaches the end gets a plain story page. Example: with five items, position 2 creates a
     * story fragment told (2, 5).
     */
    override fun getItem(position: Int): Fragment = when (val item = stories[position]) {
        is CoverImageViewItem -> newInstanceOfImageFragment(item)
        is StoryAdViewItem -> newInstanceOfAdFragment(item)
        is ThankYouViewItem -> ThankYouForReadingFragment().apply {
            // As fragment arguments, the issue and publication ids survive when the pager destroys
            // and recreates this fragment.
            arguments = Bundle().apply {
                putInt("ARG_ISSUE_ID", item.issueId)
                putInt("ARG_PUBLICATION_ID", item.publicationId)
            }
        }
        is ArticleViewItem -> newInstanceOfStoryViewFragment(position, count, item, containsCTA = true)
        else -> newInstanceOfStoryViewFragment(position, count, item)
    }

    /**
     * Null, not an exception, for a position outside the list.
     */
    fun getItemAt(position: Int): BaseStoryViewItem? = stories.getOrNull(position)

    /**
     * Also null when the item there is not a StoryViewItem.
     */
    fun getStory(position: Int): StoryViewItem? = stories.getOrNull(position) as? StoryViewItem
}
