/*
 * Builds the free-trial presenter around the view given to the module's constructor. Prices come
 * through a product price repository that wraps an interactor combining the country currency, the
 * newsstand database, search and a base price mapper. Next to it sits a subscription validator
 * built from the entitlement, search, fulfillment and user repositories. Each call makes a new
 * presenter and new helpers.
 */
package app.core.base.common.presentation.shared.di.module

import app.core.base.common.presentation.issue.freetrial.FreeTrialContract
import app.core.base.common.presentation.issue.freetrial.FreeTrialView
import app.database.repository.NewsstandsDatabaseRepository
import app.database.repository.ProjectConfigurationRepository
import app.domain.interactor.ProductPriceInteractorImpl
import app.domain.interactor.ProductPriceRepositoryImpl
import app.domain.mapper.BasePriceMapper
import app.entitlements.validation.subscription.SubscriptionValidationInteractorImpl
import app.issue.presenter.FreeTrialPresenter
import app.navigation.Navigator
import app.payments.domain.interactor.CountryCurrencyInteractorImpl
import app.purchase.summary.mapper.PurchaseInfoMapper
import app.resources.coroutines.CoroutineDispatchers
import app.resources.repository.ResourcesRepository
import app.taldevex.api.EntitlementRepository
import app.taldevex.api.FulfillmentRepository
import app.taldevex.api.SearchRepository
import app.user.repository.UserManagerRepository
import dagger.Module
import dagger.Provides

/**
 * The free-trial screen's presenter: the user's bundles decide whether the trial is offered, the
 * product's price is shown before the purchase.
 */
@Module
class FreeTrialModule(private val view: FreeTrialView) {

    /**
     * The user repository goes to four helpers here, so they all share the same instance.
     */
    @Suppress("LongParameterList")
    @Provides
    fun provideFreeTrialPresenter(
        navigator: Navigator,
        userManagerRepository: UserManagerRepository,
        projectConfigurationRepository: ProjectConfigurationRepository,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
        searchRepository: SearchRepository,
        entitlementRepository: EntitlementRepository,
        fulfillmentRepository: FulfillmentRepository,
        resourcesRepository: ResourcesRepository,
        coroutineDispatchers: CoroutineDispatchers
    ): FreeTrialContract = FreeTrialPresenter(
        view,
        ProductPriceRepositoryImpl(
            ProductPriceInteractorImpl(
                CountryCurrencyInteractorImpl(userManagerRepository, projectConfigurationRepository),
                newsstandsDatabaseRepository, searchRepository, userManagerRepository, BasePriceMapper()
            ),
            userManagerRepository
        ),
        PurchaseInfoMapper(resourcesRepository),
        navigator,
        SubscriptionValidationInteractorImpl(entitlementRepository, searchRepository, fulfillmentRepository, userManagerRepository),
        coroutineDispatchers
    )
}
