package com.calnovo.baseapplication.common.presentation.home.view.activity

import app.core.resources.network.connection.NetworkListener
import com.calnovo.core.presentation.mvp.contract.MvpView
import com.calnovo.sdk.domain.model.external.ArticleInformation

/**
 * Home screen view contract on top of the MVP and network callbacks: it opens magazines, issues
 * and featured articles, registers services and the session start, reports login and latest-news
 * state, and hears which page was shown.
 */
interface HomeView : MvpView, NetworkListener {
    fun openMagazineProfileOrReader(
        calnovoId: Int,
        customerMagazineId: Int,
        pageNumber: Int?,
        articleId: Int?,
        title: String?
    )

    fun openIssueDetail(
        articleInformation: ArticleInformation,
        title: String
    )

    fun registerServices()

    fun unregisterServices()

    fun registerSessionStart()

    fun isUserLogged(): Boolean

    fun isLatestNewsIncluded(): Boolean

    fun onFragmentShown(fragmentKey: HomeFragmentAdapter.FragmentKey)

    fun openFeaturedArticlesList(title: String?)

    fun openFeaturedArticle(
        calnovoMagazineId: Int,
        calnovoIssueId: Int,
        title: String
    )
}
