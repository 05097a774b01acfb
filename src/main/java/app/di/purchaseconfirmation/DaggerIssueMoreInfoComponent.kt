/*
 * Gives the issue more-info activity a presenter built from two parts: an analytics tracker over
 * the app's analytics repository and a navigator for the activity module's activity. The Builder
 * needs the application graph and the activity module. Build fails with IllegalStateException if
 * either is missing.
 */
package app.di.purchaseconfirmation

import app.di.factory.ActivityModule
import app.domain.interactor.AnalyticsTrackerImpl2
import app.issue.presenter.IssueMoreInfoPresenter
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueMoreInfoActivity

/**
 * The issue more-info screen's graph (hand-written in place of Dagger's generated component).
 */
class DaggerIssueMoreInfoComponent private constructor(
    private val app: AppComponent,
    private val activityModule: ActivityModule
) : IssueMoreInfoComponent {

    override fun inject(issueMoreInfoActivity: IssueMoreInfoActivity) {
        // The navigator is taken from the activity module's activity rather than from the activity
        // being injected.
        issueMoreInfoActivity.presenter = IssueMoreInfoPresenter(
            AnalyticsTrackerImpl2(app.calnovoAnalyticsRepository()),
            activityModule.provideNavigator(activityModule.activity())
        )
    }

    class Builder internal constructor() {
        private var applicationComponent: AppComponent? = null
        private var activityModule: ActivityModule? = null

        fun applicationComponent(applicationComponent: AppComponent) = apply { this.applicationComponent = applicationComponent }

        fun activityModule(activityModule: ActivityModule) = apply { this.activityModule = activityModule }

        /**
         * Build returns the interface type, so callers see only inject.
         */
        fun build(): IssueMoreInfoComponent = DaggerIssueMoreInfoComponent(
            checkNotNull(applicationComponent) { "AppComponent must be set" },
            checkNotNull(activityModule) { "ActivityModule must be set" }
        )
    }

    companion object {
        fun builder() = Builder()
    }
}
