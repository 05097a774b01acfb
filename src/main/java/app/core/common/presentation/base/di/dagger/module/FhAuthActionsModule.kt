package app.core.common.presentation.base.di.dagger.module

import app.authentication.presenter.FhAuthActionsPresenter
import app.navigation.Navigator
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import dagger.Module
import dagger.Provides

/**
 * The web sign-in and web sign-up option views; one presenter serves both.
 */
@Module
class FhAuthActionsModule {
    @Provides
    internal fun provideFhAuthActionsPresenter(navigator: Navigator, calnovoAnalyticsRepository: AnalyticsTracker): FhAuthActionsPresenter =
        FhAuthActionsPresenter(navigator, calnovoAnalyticsRepository)
}
