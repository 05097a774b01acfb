/*
 * Contract for any view that draws a StoryTabsState.
 */
package com.calnovo.baseapplication.common.presentation.story.view

import com.calnovo.baseapplication.common.presentation.story.view.featured.StoryTabsState

interface FeaturedArticlesRenderer {
    fun render(state: StoryTabsState)
}
