/*
 * Sealed set of featured-articles screen states: idle, loaded story data, loading and loaded flags
 * marking blocking work, a PageState error noting loaded content, and a per-story error carrying
 * that story.
 */
package com.calnovo.baseapplication.common.presentation.story.view.featured

import app.core.common.presentation.ui.story.model.Story as StoryView

sealed class FeaturedArticlesState {

    object Idle : FeaturedArticlesState()

    data class Data(val featuredArticles: List<StoryView>) : FeaturedArticlesState()

    data class Loaded(val isBlocking: Boolean) : FeaturedArticlesState()

    data class Loading(val isBlocking: Boolean) : FeaturedArticlesState()

    data class Error(val errorType: PageState, val isContentLoaded: Boolean) :
        FeaturedArticlesState()

    data class GetStoryError(val storyView: StoryView, val errorType: PageState) :
        FeaturedArticlesState()
}
