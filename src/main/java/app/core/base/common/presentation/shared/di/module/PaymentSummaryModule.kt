/*
 * Builds the payment summary presenter for the view given to the constructor. One interactor wraps
 * the commerce API, the authentication database, analytics and a country-matching interactor built
 * over the user repository.
 */
package app.core.base.common.presentation.shared.di.module

import app.core.payment.domain.interactor.PaymentProfileMatchCountryInteractor
import app.database.repository.AuthenticationDatabaseRepository
import app.entitlements.validation.subscription.SubscriptionValidationInteractor
import app.navigation.Navigator
import app.payment.domain.interactor.PaymentSummaryInteractor
import app.profile.presenter.PaymentSummaryPresenter
import app.resources.coroutines.CoroutineDispatchers
import app.taldevex.api.CommerceApiRepository
import app.user.repository.UserManagerRepository
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import dagger.Module
import dagger.Provides
import preferences.navigation.PaymentSummaryContract
import preferences.navigation.PaymentSummaryView

/**
 * The payment summary screen's presenter, over the user's payment profiles on the server.
 */
@Module
class PaymentSummaryModule(private val view: PaymentSummaryView) {

    /**
     * The subscription validator and navigator are used as supplied, so the caller decides which
     * activity the navigator drives.
     */
    @Provides
    internal fun providePaymentSummaryPresenter(
        commerceApiRepository: CommerceApiRepository,
        authenticationDatabaseRepository: AuthenticationDatabaseRepository,
        userManagerRepository: UserManagerRepository,
        calnovoAnalyticsRepository: AnalyticsTracker,
        subscriptionValidationInteractor: SubscriptionValidationInteractor,
        navigator: Navigator,
        coroutineDispatchers: CoroutineDispatchers
    ): PaymentSummaryContract = PaymentSummaryPresenter(
        view,
        PaymentSummaryInteractor(
            commerceApiRepository, authenticationDatabaseRepository,
            PaymentProfileMatchCountryInteractor(userManagerRepository), calnovoAnalyticsRepository
        ),
        subscriptionValidationInteractor,
        navigator,
        coroutineDispatchers
    )
}
