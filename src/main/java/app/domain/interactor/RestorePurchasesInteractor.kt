/*
 * Contract for restoring a user's purchases, identified by numeric user id.
 */
package app.domain.interactor

interface RestorePurchasesInteractor {

	suspend fun restorePurchases(userId: Long)
}
