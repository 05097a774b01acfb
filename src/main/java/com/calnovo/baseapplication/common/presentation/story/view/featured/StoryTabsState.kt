/*
 * Models the featured story tabs as either still loading or loaded with a list of tabs.
 */
package com.calnovo.baseapplication.common.presentation.story.view.featured

import app.shared.mobile.common.core.articles.model.ArticlesTab

sealed class StoryTabsState {
    object Loading : StoryTabsState()
    data class Loaded(val tabs: List<ArticlesTab>) : StoryTabsState()
}
