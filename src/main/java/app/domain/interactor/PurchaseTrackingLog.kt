/*
 * Holds the log tag used for purchase tracking error reports.
 */
package app.domain.interactor

internal object PurchaseTrackingLog { val TAG = PurchaseTrackingInteractor::class.java.simpleName }
