/*
 * Dagger module that supplies the screen's view and assembles its presenter. The presenter
 * provider makes the payment-info, country-currency, regions, profile-country and time interactors
 * from the repositories it receives. It passes them, with the rest, to AddPaymentMethodPresenter,
 * typed as the navigation contract. The view given to the constructor serves both provideView and
 * the presenter, so both refer to one screen.
 */
package core.modules.app.base.ui.shared.di.module

import app.core.payment.domain.interactor.PaymentProfileMatchCountryInteractor
import app.database.repository.AuthenticationDatabaseRepository
import app.domain.interactor.RegionsInteractorImpl
import app.domain.interactor.TaldevexInteractor
import app.domain.interactor.TimeInteractorImpl
import app.database.repository.ProjectConfigurationRepository
import app.data.repository.RegionsRepository
import app.payments.domain.interactor.CountryCurrencyInteractorImpl
import app.payments.domain.interactor.PaymentInfoInteractor
import app.payments.domain.interactor.PaymentMethodsInteractor
import app.profile.presenter.AddPaymentMethodPresenter
import app.resources.coroutines.CoroutineDispatchers
import app.taldevex.api.CommerceApiRepository
import app.user.repository.UserManagerRepository
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.domain.repository.time.TimeRepository
import dagger.Module
import dagger.Provides
import preferences.navigation.AddPaymentMethodView
import preferences.navigation.AddPaymentMethodPresenter as AddPaymentMethodContract

/**
 * The add-payment-method screen: the user's payment profile on the server, the billing regions and
 * the card's expiry choices.
 */
@Module
class ArticleViewModule(private val view: AddPaymentMethodView) {

    /**
     * Returns the view passed at construction, never a new one.
     */
    @Provides
    internal fun provideView(): AddPaymentMethodView = view

    /**
     * Nothing here is scoped: each call makes a fresh presenter and interactors. Some inputs are
     * used twice. The user repository feeds both CountryCurrencyInteractorImpl and
     * PaymentProfileMatchCountryInteractor. The configuration repository, commerce repository and
     * project id are also passed straight to the presenter besides their interactor.
     */
    @Provides
    internal fun provideAddPaymentMethodPresenter(
        commerceApiRepository: CommerceApiRepository,
        authenticationDatabaseRepository: AuthenticationDatabaseRepository,
        userManagerRepository: UserManagerRepository,
        calnovoAnalyticsRepository: AnalyticsTracker,
        taldevexInteractor: TaldevexInteractor,
        projectConfigurationRepository: ProjectConfigurationRepository,
        regionsRepository: RegionsRepository,
        timeRepository: TimeRepository,
        paymentMethodsInteractor: PaymentMethodsInteractor,
        projectId: Int,
        coroutineDispatchers: CoroutineDispatchers
    ): AddPaymentMethodContract = AddPaymentMethodPresenter(
        view,
        PaymentInfoInteractor(commerceApiRepository, authenticationDatabaseRepository, calnovoAnalyticsRepository, projectId),
        taldevexInteractor,
        projectConfigurationRepository,
        CountryCurrencyInteractorImpl(userManagerRepository, projectConfigurationRepository),
        RegionsInteractorImpl(regionsRepository),
        commerceApiRepository,
        PaymentProfileMatchCountryInteractor(userManagerRepository),
        TimeInteractorImpl(timeRepository),
        paymentMethodsInteractor,
        projectId,
        coroutineDispatchers
    )
}
