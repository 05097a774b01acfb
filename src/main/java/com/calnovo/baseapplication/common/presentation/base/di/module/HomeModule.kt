/*
 * Holds the home view and builds, on each call, the home presenter and a recent-search repository
 * from what the app component exposes. The presenter's whole graph is put together by hand in one
 * method: a review interactor, the reader SDK bridge from StorefrontModule's calnovoSdkInteractor,
 * a validation interactor with subscription and issue validators, a newsstand interactor and an
 * issue mapper. Nothing is cached here, so every call makes new objects, though the repositories
 * come from the app component.
 */
package com.calnovo.baseapplication.common.presentation.base.di.module

import android.app.Activity
import app.di.purchaseconfirmation.AppComponent
import app.domain.interactor.UserSessionManager
import app.domain.interactor.newsstand.NewsstandInteractorImpl
import app.domain.repository.search.RecentSearchRepository
import app.entitlements.mapper.BraintreePriceMapper
import app.entitlements.mapper.BraintreeSubscriptionMapper
import app.entitlements.mapper.IssueMapperImpl
import app.entitlements.validation.issue.AccessIssueValidationInteractorImpl
import app.entitlements.validation.issue.ClassicIssueValidationInteractorImpl
import app.entitlements.validation.subscription.ClassicSubscriptionValidationInteractorImpl
import app.entitlements.validation.subscription.RestrictedSubscriptionValidationInteractorImpl
import app.entitlements.validation.subscription.SubscriptionValidationInteractorImpl
import app.entitlements.validation.subscription.UnavailableSubscriptionValidationInteractorImpl
import app.home.presenter.HomePresenter
import app.navigation.Navigator
import app.payments.domain.interactor.CountryCurrencyInteractorImpl
import app.review.PlayStoreReviewInteractor
import com.calnovo.baseapplication.common.data.search.RecentSearchHelper
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActions
import dagger.Module
import dagger.Provides
import entitlement.validation.ValidationInteractorImpl

/**
 * The home screen's presenter and the recent searches its search tab saves to.
 */
@Module
class HomeModule(private val view: HomeActions) {

    /**
     * The activity and navigator come from the caller, DaggerHomeComponent, which builds the
     * navigator for that same activity.
     */
    @Provides
    fun provideHomePresenter(app: AppComponent, activity: Activity, navigator: Navigator): HomePresenter {
        // One user repository reference is shared by the session manager, the review interactor,
        // the validators, the newsstand and currency interactors, and the presenter.
        val users = app.userManagerRepository()
        // The same review interactor goes both into the SDK bridge and to the presenter.
        val reviewInteractor = PlayStoreReviewInteractor(activity, users)
        // Shared by the three subscription validators that take a fulfillment repository.
        val fulfillment = app.fulfillmentApiRepository()
        // One price mapper feeds both IssueMapperImpl and the BraintreeSubscriptionMapper inside
        // it.
        val priceMapper = BraintreePriceMapper()
        // Arguments are positional, so their order must match HomePresenter's constructor. The
        // application is passed last, taken from the activity.
        return HomePresenter(
            view,
            UserSessionManager(app.provideAnalyticsTrackerManager(), users),
            app.connectivityServiceConnection(),
            calnovoSdkInteractor(app, activity, reviewInteractor),
            ValidationInteractorImpl(
                users,
                app.taldevexBackendRepository(),
                SubscriptionValidationInteractorImpl(app.entitlementApiRepository(), app.taldevexBackendRepository(), fulfillment, users),
                ClassicSubscriptionValidationInteractorImpl(fulfillment, users),
                RestrictedSubscriptionValidationInteractorImpl(fulfillment, users),
                AccessIssueValidationInteractorImpl(),
                ClassicIssueValidationInteractorImpl(),
                UnavailableSubscriptionValidationInteractorImpl()
            ),
            users,
            app.taldevexDatabaseRepository(),
            NewsstandInteractorImpl(
                app.taldevexBackendRepository(),
                app.configurationRepository(),
                app.taldevexDatabaseRepository(),
                CountryCurrencyInteractorImpl(users, app.projectConfigurationRepository()),
                users
            ),
            app.configurationRepository(),
            IssueMapperImpl(priceMapper, app.configurationRepository(), BraintreeSubscriptionMapper(priceMapper)),
            reviewInteractor,
            app.provideCoroutineDispatchers(),
            navigator,
            activity.application
        )
    }

    /**
     * Builds a new RecentSearchHelper on app.app() at each call.
     */
    @Provides
    fun provideRecentSearchRepository(app: AppComponent): RecentSearchRepository = RecentSearchHelper(app.app())
}
