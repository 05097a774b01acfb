/*
 * Adapts two dependencies to TrialAccessGateway. Free-trial pricing is delegated unchanged to
 * ProductPriceProvider, and the logged-in check goes to UserManagerRepository, with no state kept
 * here.
 */
package app.domain.interactor

import app.presentation.model.FreeTrialProductPrice
import app.user.repository.UserManagerRepository

class ProductPriceRepositoryImpl(
  private val productPriceInteractor: ProductPriceProvider,
  private val userManagerRepository: UserManagerRepository
) : TrialAccessGateway {

  override suspend fun getFreeTrialProductPrice(price: Long, campaignCode: String): FreeTrialProductPrice =
    productPriceInteractor.getFreeTrialProductPrice(price, campaignCode)

  override fun isUserLogged(): Boolean = userManagerRepository.isUserLogged()
}
