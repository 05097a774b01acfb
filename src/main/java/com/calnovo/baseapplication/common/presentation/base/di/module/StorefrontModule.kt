/*
 * Holds the storefront view and builds the shop tab's presenter from repositories on the app
 * component. The presenter gets a storefront interactor, a recommendation interactor, a review
 * interactor and the reader SDK bridge. The top-level calnovoSdkInteractor builds that bridge with
 * a launcher-shortcuts interactor on the application. HomeModule calls it too, so both screens
 * build the bridge the same way, each getting its own new instance.
 */
package com.calnovo.baseapplication.common.presentation.base.di.module

import android.app.Activity
import app.billing.presenter.StorefrontPresenter
import app.billing.presenter.StorefrontView
import app.core.client.common.presentation.shortcuts.interactor.LauncherShortcutsInteractorImpl
import app.core.client.common.presentation.shortcuts.repository.LauncherShortcutsRepository
import app.di.purchaseconfirmation.AppComponent
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.CalnovoSdkInteractorImpl
import app.domain.interactor.IssueRecommendationInteractorImpl
import app.domain.interactor.StorefrontInteractorImpl
import app.navigation.Navigator
import app.review.PlayStoreReviewInteractor
import app.review.ReviewInteractor
import dagger.Module
import dagger.Provides

/**
 * The shop tab's presenter, built on the app graph for the given view.
 */
@Module
class StorefrontModule(private val view: StorefrontView) {

    /**
     * The caller supplies the activity and a navigator; a new presenter and new interactors are
     * built on each call.
     */
    @Provides
    fun provideStorefrontPresenter(app: AppComponent, activity: Activity, navigator: Navigator): StorefrontPresenter {
        // Created once and passed both into the SDK bridge and straight to the presenter, so the
        // two use the same instance.
        val reviewInteractor = PlayStoreReviewInteractor(activity, app.userManagerRepository())
        // Arguments are positional, with view and navigator after the storefront interactor.
        // userManagerRepository(), recommendationsRepository() and configurationRepository() are
        // called several times; whether these return one shared instance is up to the app
        // component.
        return storefront.presenter.StorefrontPresenter(
            StorefrontInteractorImpl(
                app.taldevexBackendRepository(),
                app.recommendationsRepository(),
                app.taldevexDatabaseRepository(),
                app.userManagerRepository(),
                app.calnovoAnalyticsRepository(),
                app.resourcesRepository(),
                app.configurationRepository(),
                app.provideNewsstandConverter()
            ),
            view,
            navigator,
            calnovoSdkInteractor(app, activity, reviewInteractor),
            IssueRecommendationInteractorImpl(app.recommendationsRepository(), app.configurationRepository()),
            app.configurationRepository(),
            reviewInteractor,
            app.userManagerRepository(),
            app.provideCoroutineDispatchers()
        )
    }
}

/**
 * The app's bridge to the reader SDK, for a screen of the given activity.
 */
fun calnovoSdkInteractor(app: AppComponent, activity: Activity, reviewInteractor: ReviewInteractor): CalnovoSdkInteractor =
    CalnovoSdkInteractorImpl(
        app.calnovoSdkRepository(),
        reviewInteractor,
        app.entitlementApiRepository(),
        app.userManagerRepository(),
        app.connectivityRepository(),
        LauncherShortcutsInteractorImpl(LauncherShortcutsRepository(app.app())),
        app.sharingConfigurationRepository(),
        app.recommendationsRepository(),
        app.provideCoroutineDispatchers()
    )
