/*
 * Provides the third-party licences presenter for the module's view, reading the licence
 * repository and running its work on the given dispatchers.
 */
package app.core.main.shared.presentation.di.dagger.module

import app.domain.repository.local.ThirdPartyLicenseRepository
import app.profile.presenter.ThirdPartyLicensePresenter
import app.resources.coroutines.CoroutineDispatchers
import dagger.Module
import dagger.Provides
import preferences.navigation.ThirdPartyLicensesPresenter
import preferences.navigation.ThirdPartyLicensesView

/**
 * The third-party licences screen's presenter, reading the licences the app's graph keeps.
 */
@Module
class ThirdPartyLicenseModule(private val view: ThirdPartyLicensesView) {

    /**
     * A new presenter is built on each call; the view always comes from this module's constructor.
     */
    @Provides
    internal fun provideThirdPartyLicensePresenter(
        thirdPartyLicenseRepository: ThirdPartyLicenseRepository,
        coroutineDispatchers: CoroutineDispatchers
    ): ThirdPartyLicensesPresenter = ThirdPartyLicensePresenter(view, thirdPartyLicenseRepository, coroutineDispatchers)
}
