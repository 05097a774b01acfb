/*
 * Builds the purchase confirmation objects as a chain. The price mapper and the country currency
 * interactor feed the product price provider; that provider, the purchase interactor, the payment
 * info interactor and the constructor's view then feed the presenter. Every method except the view
 * binding constructs a new object per call, and none is scoped here.
 */
package app.di.factory

import app.data.repository.ConfigurationRepository
import app.database.repository.AuthenticationDatabaseRepository
import app.database.repository.NewsstandsDatabaseRepository
import app.database.repository.ProjectConfigurationRepository
import app.domain.interactor.ProductPriceInteractorImpl
import app.domain.interactor.ProductPriceProvider
import app.domain.mapper.PriceMapper
import app.entitlements.mapper.BraintreePriceMapper
import app.navigation.Navigator
import app.payments.domain.interactor.CountryCurrencyInteractor
import app.payments.domain.interactor.CountryCurrencyInteractorImpl
import app.payments.domain.interactor.PaymentInfoInteractor
import app.purchase.confirmation.PurchaseConfirmationHybridView
import app.purchase.confirmation.PurchaseConfirmationPresenter
import app.purchase.summary.mapper.PurchaseInfoMapper
import app.resources.coroutines.CoroutineDispatchers
import app.taldevex.api.CommerceApiRepository
import app.taldevex.api.SearchRepository
import app.user.repository.UserManagerRepository
import com.app.billing.domain.interactor.PurchaseConfirmationInteractor
import com.app.billing.domain.interactor.PurchaseConfirmationInteractorImpl
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import dagger.Module
import dagger.Provides

/**
 * The purchase confirmation screen's objects. The screen orders through the server with a stored
 * payment method (Braintree), so its prices are mapped as Braintree prices.
 */
@Module
class PurchaseConfirmationModule(private val view: PurchaseConfirmationHybridView) {

    /**
     * Returns the constructor's view, so the presenter and any other consumer receive that one
     * instance.
     */
    @Provides
    fun providePurchaseConfirmationHybridView(): PurchaseConfirmationHybridView = view

    @Provides
    fun provideCountryCurrencyInteractor(
        userManagerRepository: UserManagerRepository,
        projectConfigurationRepository: ProjectConfigurationRepository
    ): CountryCurrencyInteractor = CountryCurrencyInteractorImpl(userManagerRepository, projectConfigurationRepository)

    @Provides
    fun provideInteractor(
        commerceApiRepository: CommerceApiRepository,
        searchRepository: SearchRepository,
        userManagerRepository: UserManagerRepository
    ): PurchaseConfirmationInteractor = PurchaseConfirmationInteractorImpl(commerceApiRepository, searchRepository, userManagerRepository)

    /**
     * The return type is inferred from the constructor call, so the binding's key is
     * PaymentInfoInteractor. projectId is resolved as an Int binding from the graph.
     */
    @Provides
    fun providePaymentInfoInteractor(
        commerceApiRepository: CommerceApiRepository,
        authenticationDatabaseRepository: AuthenticationDatabaseRepository,
        analyticsTracker: AnalyticsTracker,
        projectId: Int
    ) = PaymentInfoInteractor(commerceApiRepository, authenticationDatabaseRepository, analyticsTracker, projectId)

    /**
     * Prices for this graph go through BraintreePriceMapper, whichever consumer asks for
     * PriceMapper; a new mapper is created per call.
     */
    @Provides
    fun providesPriceMapper(): PriceMapper = BraintreePriceMapper()

    /**
     * Combines currency, newsstand database, search and user data with the injected mapper. In a
     * graph that installs this module, that mapper comes from providesPriceMapper.
     */
    @Provides
    fun provideProductPriceInteractor(
        countryCurrencyInteractor: CountryCurrencyInteractor,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
        searchRepository: SearchRepository,
        userManagerRepository: UserManagerRepository,
        priceMapper: PriceMapper
    ): ProductPriceProvider = ProductPriceInteractorImpl(
        countryCurrencyInteractor, newsstandsDatabaseRepository, searchRepository, userManagerRepository, priceMapper
    )

    /**
     * The view arrives as a parameter, not from the module field, so the graph's
     * PurchaseConfirmationHybridView binding, which is the constructor's view, is what reaches the
     * presenter. The return type is inferred as PurchaseConfirmationPresenter.
     */
    @Suppress("LongParameterList")
    @Provides
    fun providePurchaseConfirmationPresenter(
        view: PurchaseConfirmationHybridView,
        interactor: PurchaseConfirmationInteractor,
        paymentInfoInteractor: PaymentInfoInteractor,
        userManagerRepository: UserManagerRepository,
        productPriceProvider: ProductPriceProvider,
        navigator: Navigator,
        purchaseInfoMapper: PurchaseInfoMapper,
        coroutineDispatchers: CoroutineDispatchers
    ) = PurchaseConfirmationPresenter(
        view, interactor, paymentInfoInteractor, userManagerRepository, productPriceProvider, navigator,
        purchaseInfoMapper, coroutineDispatchers
    )
}
