/*
 * Defines the MVP view for explore tabs: the tab list, tab visibility, a default tab id, loading
 * tabs by premium status, removal and lookup by code.
 */
package com.calnovo.baseapplication.common.presentation.story.view

import com.calnovo.core.presentation.mvp.contract.MvpView
import app.shared.mobile.common.core.articles.model.ArticlesTab

interface ExploreTabsView : MvpView {

    val articlesTabList: List<ArticlesTab>
    val shouldShowTabs: Boolean
    val defaultTabId: String?

    fun loadTabs(isPremium: Boolean)

    fun removeTab(articlesTab: ArticlesTab)

    fun getExploreTabFromId(tabCode: String?): ArticlesTab
}
