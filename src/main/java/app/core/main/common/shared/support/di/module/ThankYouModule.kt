/*
 * Provides the thank-you page's presenter for the view the module was created with. The provider
 * receives the navigator, the SDK interactor, the dispatchers and the repositories. It builds a
 * purchase-tracking interactor from the commerce, analytics, user and error-reporting
 * dependencies, and a recommendation interactor from the recommendations and configuration
 * repositories, then passes everything to the presenter implementation.
 */
package app.core.main.common.shared.support.di.module

import app.core.main.common.shared.presentation.contract.ThankYouPresenter
import app.core.main.common.shared.presentation.contract.ThankYouView
import app.data.repository.ConfigurationRepository
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.ErrorReporter
import app.domain.interactor.IssueRecommendationInteractorImpl
import app.domain.interactor.PurchaseTrackingInteractor
import app.issue.presenter.ThankYouPresenterImpl
import app.navigation.Navigator
import app.recommendations.RecommendationsRepository
import app.resources.coroutines.CoroutineDispatchers
import app.taldevex.api.CommerceApiRepository
import app.user.repository.UserManagerRepository
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import dagger.Module
import dagger.Provides

/**
 * The thank-you page's presenter, with the purchase tracking and the recommendation events.
 */
@Module
class ThankYouModule(private val view: ThankYouView) {

    /**
     * Each call builds a new presenter and new tracking and recommendation interactors, so callers
     * that inject twice get two independent presenters. The view always comes from the module's
     * constructor, not from the graph.
     */
    @Suppress("LongParameterList")
    @Provides
    fun provideThankYouPresenter(
        navigator: Navigator,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        commerceApiRepository: CommerceApiRepository,
        calnovoAnalyticsRepository: AnalyticsTracker,
        userManagerRepository: UserManagerRepository,
        errorReporter: ErrorReporter,
        recommendationsRepository: RecommendationsRepository,
        configurationRepository: ConfigurationRepository,
        coroutineDispatchers: CoroutineDispatchers
    ): ThankYouPresenter = ThankYouPresenterImpl(
        view,
        calnovoSdkInteractor,
        PurchaseTrackingInteractor(commerceApiRepository, calnovoAnalyticsRepository, userManagerRepository, errorReporter),
        IssueRecommendationInteractorImpl(recommendationsRepository, configurationRepository),
        navigator,
        coroutineDispatchers
    )
}
