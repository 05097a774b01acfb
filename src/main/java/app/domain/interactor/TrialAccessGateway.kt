/*
 * Declares a login check and an optional free-trial price lookup by product and campaign.
 */
package app.domain.interactor

import app.presentation.model.FreeTrialProductPrice

interface TrialAccessGateway {

    fun isUserLogged(): Boolean

    suspend fun getFreeTrialProductPrice(productId: Long, campaignCode: String): FreeTrialProductPrice?
}
