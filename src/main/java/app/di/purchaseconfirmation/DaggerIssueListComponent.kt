/*
 * Builds a presenter for each issue list screen and stores it in the screen's presenter field.
 * Every presenter shares the contract passed to the Builder. The plain, publication and
 * recommended screens differ only in the IssueListProvider handed to the shared listPresenter
 * helper. The category and campaign screens get filter presenters over a filterable interactor.
 * The followed screen gets a presenter that also works with a follow interactor. The Builder must
 * receive the application graph, the activity module and the contract before build.
 */
package app.di.purchaseconfirmation

import app.di.factory.ActivityModule
import app.domain.interactor.FilterableIssueListInteractor
import app.domain.interactor.IssueListInteractor
import app.domain.interactor.IssueListProvider
import app.domain.interactor.IssueRecommendationInteractorImpl
import app.domain.interactor.NewsstandFollowInteractor
import app.domain.interactor.PublicationIssueListInteractor
import app.follow.FollowAnalyticsTracker
import app.issue.contract.IssueListContract
import app.issue.presenter.BaseIssueListPresenter
import app.issue.presenter.CampaignFilterPresenter
import app.issue.presenter.CategoryFilterPresenter
import app.issue.presenter.FollowedItemsListPresenter
import com.calnovo.baseapplication.common.presentation.category.view.activity.CategoryIssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.CampaignIssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.FollowedItemsListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PublicationIssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.RecommendedIssuesListActivity

/**
 * The issue list screens' graph (hand-written in place of Dagger's generated component): each
 * screen gets a presenter over its own interactor, with the screen as the list contract.
 */
class DaggerIssueListComponent private constructor(
    private val app: AppComponent,
    private val activityModule: ActivityModule,
    private val contract: IssueListContract
) {

    /**
     * This is a getter rather than a stored value, so each read asks the activity module again for
     * a navigator over its activity. The component keeps no navigator of its own.
     */
    private val navigator get() = activityModule.provideNavigator(activityModule.activity())

    /**
     * The plain, publication and recommended screens share this helper; only the interactor that
     * supplies their issues changes.
     */
    private fun listPresenter(interactor: IssueListProvider) = BaseIssueListPresenter(
        contract, interactor, navigator, app.app(), app.connectivityServiceConnection(), app.provideCoroutineDispatchers()
    )

    /**
     * Reads issues from the backend and database repositories and converts them with the newsstand
     * converter. The followed screen also uses it as its list source.
     */
    private fun issueListInteractor() =
        IssueListInteractor(app.taldevexBackendRepository(), app.taldevexDatabaseRepository(), app.provideNewsstandConverter())

    /**
     * The followed list's presenter is also the screen's list presenter, so bulk removal reaches the
     * server.
     */
    fun inject(followItemsListActivity: FollowedItemsListActivity) {
        // The follow interactor needs the user manager and records follow events through its own
        // analytics tracker over the app's analytics repository.
        val followInteractor = NewsstandFollowInteractor(
            app.taldevexBackendRepository(), app.taldevexDatabaseRepository(), app.userManagerRepository(),
            FollowAnalyticsTracker(app.calnovoAnalyticsRepository())
        )
        FollowedItemsListPresenter(
            contract, issueListInteractor(), followInteractor, app.app(), navigator,
            app.connectivityServiceConnection(), app.provideCoroutineDispatchers()
        ).let {
            // The same instance goes into both fields, so the generic list calls and the
            // follow-specific calls reach one object.
            followItemsListActivity.presenter = it
            followItemsListActivity.followedItemsListPresenter = it
        }
    }

    /**
     * Unlike issueListInteractor, this one takes no newsstand converter. The category and campaign
     * screens both use it.
     */
    private fun filterableInteractor() =
        FilterableIssueListInteractor(app.taldevexBackendRepository(), app.taldevexDatabaseRepository())

    /**
     * The category and campaign presenters take the same arguments in the same order. These
     * include analytics and resources, which the plain list presenter does not receive.
     */
    fun inject(catIssueListActivity: CategoryIssueListActivity) {
        catIssueListActivity.presenter = CategoryFilterPresenter(
            contract, filterableInteractor(), app.app(), navigator, app.connectivityServiceConnection(),
            app.calnovoAnalyticsRepository(), app.resourcesRepository(), app.provideCoroutineDispatchers()
        )
    }

    fun inject(campIssueListActivity: CampaignIssueListActivity) {
        campIssueListActivity.presenter = CampaignFilterPresenter(
            contract, filterableInteractor(), app.app(), navigator, app.connectivityServiceConnection(),
            app.calnovoAnalyticsRepository(), app.resourcesRepository(), app.provideCoroutineDispatchers()
        )
    }

    fun inject(issueListActivity: IssueListActivity) {
        issueListActivity.presenter = listPresenter(issueListInteractor())
    }

    /**
     * Same presenter type as the plain list, over a publication-specific interactor built from the
     * same three app dependencies.
     */
    fun inject(pubIssueListActivity: PublicationIssueListActivity) {
        pubIssueListActivity.presenter = listPresenter(
            PublicationIssueListInteractor(
                app.taldevexBackendRepository(), app.taldevexDatabaseRepository(), app.provideNewsstandConverter()
            )
        )
    }

    /**
     * Recommended issues come from the recommendations and configuration repositories rather than
     * from the backend and database.
     */
    fun inject(recommendedIssuesListActivity: RecommendedIssuesListActivity) {
        recommendedIssuesListActivity.presenter =
            listPresenter(IssueRecommendationInteractorImpl(app.recommendationsRepository(), app.configurationRepository()))
    }

    class Builder internal constructor() {
        private var applicationComponent: AppComponent? = null
        private var activityModule: ActivityModule? = null
        private var issueListContract: IssueListContract? = null

        fun applicationComponent(applicationComponent: AppComponent) = apply { this.applicationComponent = applicationComponent }

        fun activityModule(activityModule: ActivityModule) = apply { this.activityModule = activityModule }

        fun issueListContract(issueListContract: IssueListContract) = apply { this.issueListContract = issueListContract }

        /**
         * Fails with IllegalStateException naming the first missing input; the setters check
         * nothing.
         */
        fun build() = DaggerIssueListComponent(
            checkNotNull(applicationComponent) { "AppComponent must be set" },
            checkNotNull(activityModule) { "ActivityModule must be set" },
            checkNotNull(issueListContract) { "IssueListContract must be set" }
        )
    }

    companion object {
        fun builder() = Builder()
    }
}
