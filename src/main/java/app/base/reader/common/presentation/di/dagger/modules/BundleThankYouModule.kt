/*
 * Makes the bundle thank-you presenter from a navigator, the analytics tracker and the resources
 * repository.
 */
package app.base.reader.common.presentation.di.dagger.modules

import app.base.reader.common.presentation.issue.contract.BundlePurchaseContract
import app.base.reader.common.presentation.issue.contract.BundleThankYouView
import app.issue.presenter.BundlePurchasePresenter
import app.navigation.Navigator
import app.resources.repository.ResourcesRepository
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import dagger.Module
import dagger.Provides

/**
 * The bundle thank-you screen's presenter.
 */
@Module
class BundleThankYouModule(private val view: BundleThankYouView) {

    /**
     * Returned as BundlePurchaseContract, so callers see only goToHome and trackBundlePurchase;
     * each call makes a new presenter.
     */
    @Provides
    fun provideBundlePurchasePresenter(
        navigator: Navigator,
        calnovoAnalyticsRepository: AnalyticsTracker,
        resourcesRepository: ResourcesRepository
    ): BundlePurchaseContract = BundlePurchasePresenter(navigator, calnovoAnalyticsRepository, resourcesRepository)
}
