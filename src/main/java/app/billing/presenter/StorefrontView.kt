/*
 * Declares what a storefront screen must handle: errors for the whole screen and for one story,
 * the loading, ghost-mode and hidden-loading states, delivery of the fetched lists, and the name
 * of the source screen.
 */
package app.billing.presenter

import com.calnovo.baseapplication.common.domain.model.BaseListEntity
import com.calnovo.baseapplication.common.domain.model.StoryEntity
import com.calnovo.baseapplication.common.presentation.common.view.BaseView
import com.calnovo.baseapplication.common.presentation.home.service.HomeService

interface StorefrontView : BaseView, HomeService {
    fun onNetworkError()
    fun onUnexpectedError()
    fun onGetStoryNetworkError(story: StoryEntity?)
    fun onGetStoryUnexpectedError(story: StoryEntity?)
    override fun showLoading(refresh: Boolean)
    fun showGhostMode()
    fun hideLoading()
    fun loadStorefrontLists(lists: List<BaseListEntity>?)
    fun getSourceScreen(): String
}
