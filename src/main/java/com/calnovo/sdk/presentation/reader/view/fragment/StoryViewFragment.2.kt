package com.calnovo.sdk.presentation.reader.view.fragment

import android.os.Bundle
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem

/**
 * These keys must match the ones the fragment reads back; a mismatch silently yields defaults.
 */
private const val ARG_POSITION = "ARG_POSITION"
private const val ARG_TOTAL_PAGES = "ARG_TOTAL_PAGES"
private const val ARG_STORY = "ARG_STORY"
private const val ARG_CONTAINS_CTA = "ARG_CONTAINS_CTA"

/**
 * This method creates a new instance of the story view fragment for the given story page.
 */
fun newInstanceOfStoryViewFragment(
    position: Int,
    totalPages: Int,
    story: BaseStoryViewItem,
    containsCTA: Boolean = false
) =
    StoryViewFragment().apply {
        // The arguments bundle is kept when the fragment is recreated after process death, so
        // these values survive where constructor parameters would not.
        arguments = Bundle().apply {
            putParcelable(ARG_STORY, story)
            putInt(ARG_POSITION, position)
            putInt(ARG_TOTAL_PAGES, totalPages)
            putBoolean(ARG_CONTAINS_CTA, containsCTA)
        }
    }
