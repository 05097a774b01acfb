/*
 * Fetches free-trial and product prices for a user, by campaign code or product id.
 */
package app.domain.interactor

import app.presentation.model.FreeTrialProductPrice

interface ProductPriceProvider {
    suspend fun getFreeTrialProductPrice(
            userId: Long,
            campaignCode: String
    ): FreeTrialProductPrice

    /**
     * Currency and region default to empty strings when the caller omits them.
     */
    suspend fun getProductPrice(
            userId: Long,
            productId: String,
            currency: String = "",
            region: String = ""
    ): FreeTrialProductPrice
}
