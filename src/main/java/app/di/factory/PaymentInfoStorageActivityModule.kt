/*
 * Binds PaymentProfileMatchCountryInteractor, built anew on each request from the injected
 * UserManagerRepository; the module has no constructor parameters or state.
 */
package app.di.factory

import app.core.payment.domain.interactor.PaymentProfileMatchCountryInteractor
import app.user.repository.UserManagerRepository
import dagger.Module
import dagger.Provides

@Module
class PaymentInfoStorageActivityModule {

    @Provides
    fun providePaymentProfileMatchCountryInteractor(
        userManagerRepository: UserManagerRepository
    ): PaymentProfileMatchCountryInteractor = PaymentProfileMatchCountryInteractor(userManagerRepository)
}
