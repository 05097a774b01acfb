/*
 * Supplies the Zenith views' presenter as a SignInNavigationAdapter over the given navigator and
 * analytics tracker. Callers see it only as a ZenithPresenter, and the unscoped provider makes a
 * new one per request.
 */
package app.core.common.presentation.base.di.dagger.module

import app.authentication.presenter.SignInNavigationAdapter
import app.navigation.Navigator
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithPresenter
import dagger.Module
import dagger.Provides

/**
 * The e-mail sign-in and sign-up option views.
 */
@Module
class ZenithAuthModule {
    @Provides
    internal fun provideZenithPresenter(navigator: Navigator, calnovoAnalyticsRepository: AnalyticsTracker): ZenithPresenter =
        SignInNavigationAdapter(navigator, calnovoAnalyticsRepository)
}
