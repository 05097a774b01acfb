/*
 * Binds PaymentMatchCountryInteractor on each request from the search repository, a
 * PaymentProfileMatchCountryInteractor and the user manager, passed in that order.
 */
package app.di.factory

import app.core.payment.domain.interactor.PaymentMatchCountryInteractor
import app.core.payment.domain.interactor.PaymentProfileMatchCountryInteractor
import app.taldevex.api.SearchRepository
import app.user.repository.UserManagerRepository
import dagger.Module
import dagger.Provides

@Module
class PaymentMatchCountryInteractorActivityModule {

    /**
     * Shares its method name with the PaymentInfoStorageActivityModule binding, but Dagger keys
     * bindings by return type, so the two stay distinct.
     */
    @Provides
    fun providePaymentProfileMatchCountryInteractor(
        taldevexApiRepository: SearchRepository,
        paymentInfoStorageInteractor: PaymentProfileMatchCountryInteractor,
        userManagerRepository: UserManagerRepository
    ): PaymentMatchCountryInteractor =
        PaymentMatchCountryInteractor(taldevexApiRepository, paymentInfoStorageInteractor, userManagerRepository)
}
