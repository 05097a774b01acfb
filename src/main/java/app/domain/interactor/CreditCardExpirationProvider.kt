/*
 * Contract for supplying credit card expiration years and the months valid for a chosen year.
 */
package app.domain.interactor

interface CreditCardExpirationProvider {

	suspend fun getExpirationCreditCardYears(): Array<String>

	suspend fun getExpirationCreditCardMonths(selectedYear: Int): Array<String>
}
