/*
 * Lets a content view report whether content is already loaded and draw a FeaturedArticlesState.
 */
package com.calnovo.baseapplication.common.presentation.story.view

import com.calnovo.baseapplication.common.presentation.story.view.featured.FeaturedArticlesState

interface FeaturedArticlesContentView {
    fun isContentLoaded(): Boolean

    fun render(state: FeaturedArticlesState)
}
