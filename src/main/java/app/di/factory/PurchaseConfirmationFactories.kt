/*
 * Supplies each object of the purchase confirmation screen as a javax.inject Provider whose lambda
 * defers all work until get. Each factory captures the module and its dependency providers at
 * create time; on every get it resolves the providers that the module method takes and calls that
 * method. Providers chain into one another, so one presenter get also resolves the interactor,
 * payment info, price provider and price mapper providers. Nothing is cached in these lambdas, so
 * a repeated get yields new objects wherever the module constructs them.
 */
package app.di.factory

import app.core.payment.domain.interactor.PaymentMatchCountryInteractor
import app.data.repository.ConfigurationRepository
import app.data.repository.RegionsRepository
import app.database.repository.AuthenticationDatabaseRepository
import app.database.repository.NewsstandsDatabaseRepository
import app.database.repository.ProjectConfigurationRepository
import app.domain.interactor.AuthenticationConfiguration
import app.domain.interactor.ErrorReporter
import app.domain.interactor.ProductPriceProvider
import app.domain.mapper.PriceMapper
import app.navigation.Navigator
import app.payments.domain.interactor.CountryCurrencyInteractor
import app.payments.domain.interactor.PaymentInfoInteractor
import app.payments.domain.interactor.PaymentMethodsInteractor
import app.purchase.confirmation.PurchaseConfirmationHybridView
import app.purchase.confirmation.PurchaseConfirmationPresenter
import app.purchase.summary.mapper.PurchaseInfoMapper
import app.resources.coroutines.CoroutineDispatchers
import app.taldevex.api.CommerceApiRepository
import app.taldevex.api.SearchRepository
import app.user.repository.UserManagerRepository
import com.app.billing.domain.interactor.PurchaseConfirmationInteractor
import com.app.billing.domain.repository.google.GoogleIapRepository
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import javax.inject.Provider

/*
 * The purchase confirmation graph's factories (PurchaseConfirmationComponent2): each takes the
 * providers the graph hands it and builds its object with PurchaseConfirmationModule, from the
 * ones the object needs.
 */

object PurchaseConfirmationHybridViewFactory {
    /**
     * Returns the module's stored view on every get, so all consumers share that one view.
     */
    @JvmStatic
    fun create(module: PurchaseConfirmationModule) =
        Provider<PurchaseConfirmationHybridView> { module.providePurchaseConfirmationHybridView() }
}

object CountryCurrencyInteractorFactory {
    @JvmStatic
    fun create(
        module: PurchaseConfirmationModule,
        searchRepository: Provider<SearchRepository>,
        userManagerRepository: Provider<UserManagerRepository>,
        projectConfigurationRepository: Provider<ProjectConfigurationRepository>
    ) = Provider<CountryCurrencyInteractor> {
        // Resolves the user manager and then the project configuration, and builds a new
        // CountryCurrencyInteractorImpl through the module on each get.
        module.provideCountryCurrencyInteractor(userManagerRepository.get(), projectConfigurationRepository.get())
    }
}

object PurchaseConfirmationInteractorFactory {
    @Suppress("LongParameterList")
    @JvmStatic
    fun create(
        module: PurchaseConfirmationModule,
        commerceApiRepository: Provider<CommerceApiRepository>,
        authenticationDatabaseRepository: Provider<AuthenticationDatabaseRepository>,
        searchRepository: Provider<SearchRepository>,
        newsstandsDatabaseRepository: Provider<NewsstandsDatabaseRepository>,
        userManagerRepository: Provider<UserManagerRepository>,
        configurationRepository: Provider<ConfigurationRepository>,
        projectConfigurationRepository: Provider<ProjectConfigurationRepository>,
        countryCurrencyInteractor: Provider<CountryCurrencyInteractor>,
        analyticsTracker: Provider<AnalyticsTracker>,
        paymentMethodsInteractor: Provider<PaymentMethodsInteractor>,
        regionsRepository: Provider<RegionsRepository>,
        googleIapRepository: Provider<GoogleIapRepository>,
        projectId: Provider<Int>,
        applicationId: Provider<Int>
    ) = Provider<PurchaseConfirmationInteractor> {
        // Resolves the commerce API, search and user manager providers, in that order, and passes
        // them to provideInteractor, which wraps them in a new PurchaseConfirmationInteractorImpl.
        module.provideInteractor(commerceApiRepository.get(), searchRepository.get(), userManagerRepository.get())
    }
}

object PaymentInfoInteractorFactory {
    @Suppress("LongParameterList")
    @JvmStatic
    fun create(
        module: PurchaseConfirmationModule,
        commerceApiRepository: Provider<CommerceApiRepository>,
        authenticationDatabaseRepository: Provider<AuthenticationDatabaseRepository>,
        analyticsTracker: Provider<AnalyticsTracker>,
        paymentMatchCountryInteractor: Provider<PaymentMatchCountryInteractor>,
        configurationRepository: Provider<ConfigurationRepository>,
        paymentMethodsInteractor: Provider<PaymentMethodsInteractor>,
        regionsRepository: Provider<RegionsRepository>,
        projectId: Provider<Int>
    ) = Provider<PaymentInfoInteractor> {
        // Resolves the commerce API, authentication database, analytics tracker and project id,
        // then builds a new PaymentInfoInteractor. A null project id throws when it is unboxed to
        // the Int parameter.
        module.providePaymentInfoInteractor(
            commerceApiRepository.get(), authenticationDatabaseRepository.get(), analyticsTracker.get(), projectId.get()
        )
    }
}

object PriceMapperFactory {
    /**
     * Each get asks the module's providesPriceMapper for a new mapper, which takes no
     * dependencies.
     */
    @JvmStatic
    fun create(
        module: PurchaseConfirmationModule,
        configurationRepository: Provider<ConfigurationRepository>,
        googleIapRepository: Provider<GoogleIapRepository>
    ) = Provider<PriceMapper> { module.providesPriceMapper() }
}

object ProductPriceInteractorFactory {
    @JvmStatic
    fun create(
        module: PurchaseConfirmationModule,
        countryCurrencyInteractor: Provider<CountryCurrencyInteractor>,
        newsstandsDatabaseRepository: Provider<NewsstandsDatabaseRepository>,
        searchRepository: Provider<SearchRepository>,
        userManagerRepository: Provider<UserManagerRepository>,
        priceMapper: Provider<PriceMapper>
    ) = Provider<ProductPriceProvider> {
        // Resolves country currency, newsstand database, search, user manager and price mapper, in
        // that order. When the price mapper and country currency providers are PriceMapperFactory
        // and CountryCurrencyInteractorFactory, each get also builds new instances of those.
        module.provideProductPriceInteractor(
            countryCurrencyInteractor.get(), newsstandsDatabaseRepository.get(), searchRepository.get(),
            userManagerRepository.get(), priceMapper.get()
        )
    }
}

object PurchaseConfirmationPresenterFactory {
    /**
     * Every provider is captured unresolved, so create itself never builds dependencies.
     */
    @Suppress("LongParameterList")
    @JvmStatic
    fun create(
        module: PurchaseConfirmationModule,
        view: Provider<PurchaseConfirmationHybridView>,
        interactor: Provider<PurchaseConfirmationInteractor>,
        paymentInfoInteractor: Provider<PaymentInfoInteractor>,
        userManagerRepository: Provider<UserManagerRepository>,
        productPriceProvider: Provider<ProductPriceProvider>,
        errorReporter: Provider<ErrorReporter>,
        navigator: Provider<Navigator>,
        purchaseInfoMapper: Provider<PurchaseInfoMapper>,
        authenticationConfiguration: Provider<AuthenticationConfiguration>,
        priceMapper: Provider<PriceMapper>,
        coroutineDispatchers: Provider<CoroutineDispatchers>
    ) = Provider<PurchaseConfirmationPresenter> {
        // Resolves the view, interactor, payment info, user manager, price provider, navigator,
        // purchase info mapper and dispatchers, left to right, before the module builds the
        // presenter. An exception from any of them stops construction.
        module.providePurchaseConfirmationPresenter(
            view.get(), interactor.get(), paymentInfoInteractor.get(), userManagerRepository.get(),
            productPriceProvider.get(), navigator.get(), purchaseInfoMapper.get(), coroutineDispatchers.get()
        )
    }
}
