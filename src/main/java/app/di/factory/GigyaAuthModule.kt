/*
 * Binds GigyaAuthActions to a GigyaAuthPresenter built from the navigator and the analytics
 * tracker.
 */
package app.di.factory

import app.authentication.presenter.GigyaAuthPresenter
import app.navigation.Navigator
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaAuthActions
import dagger.Module
import dagger.Provides

@Module
class GigyaAuthModule {
    @Provides
    internal fun provideGigyaAuthPresenter(
            navigator: Navigator,
            calnovoAnalyticsRepository: AnalyticsTracker
    ): GigyaAuthActions {
        // Unscoped, so every injection of GigyaAuthActions creates a new presenter.
        return GigyaAuthPresenter(navigator, calnovoAnalyticsRepository)
    }
}
