package app.billing.presenter

import com.calnovo.core.presentation.mvp.contract.MvpView
import app.core.base.common.presentation.issue.model.IssueView
import com.calnovo.baseapplication.common.domain.model.BaseBanner
import com.calnovo.baseapplication.common.domain.model.StoryEntity

/**
 * Presenter side of the storefront; click handlers receive the source screen so navigation can
 * record where it started.
 */
interface StorefrontPresenter : MvpView {
    fun loadStorefront()
    fun onSwipedToRefresh()
    fun onClickBannerItem(banner: BaseBanner)
    fun onLoadingCancelled()
    /**
     * Code, title and type are those of the list (empty when the list lacks them); position is
     * the list's view type.
     */
    fun onViewAllClicked(code: String, listTitle: String, listType: String, position: Int)
    fun onClickIssueItem(clickedElement: Any?, issueList: IssueView, sourceScreen: String)
    fun onClickRecommendationItem(
        clickedRecommendation: Any?,
        issueList: IssueView,
        sourceScreen: String
    )
    fun onClickStoryItem(story: StoryEntity)
}
