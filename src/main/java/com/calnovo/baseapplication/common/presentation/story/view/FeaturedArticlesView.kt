/*
 * Defines the MVP view for featured articles: the paging counter, the default tab, loading
 * content, switching tabs, handling and tracking story clicks, screen tracking and cancelled
 * loading.
 */
package com.calnovo.baseapplication.common.presentation.story.view

import com.calnovo.core.presentation.mvp.contract.MvpView
import app.shared.mobile.common.core.articles.model.ArticlesTab
import app.core.common.presentation.ui.story.model.Story

interface FeaturedArticlesView : MvpView {

    var nextPageNum: Int
    val exploreDefaultTab: ArticlesTab

    fun getExploreContent()

    fun setArticlesTab(articlesTab: ArticlesTab)

    fun clickOnStoryItem(story: Story)

    fun trackClickOnArticle(
        story: Story,
        position: Int,
        id: String,
        tabTitle: String
    )

    fun trackScreen()

    fun onLoadingCancelled()
}
