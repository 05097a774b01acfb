/*
 * Supplies a log tag built from SearchItemsPresenter's simple class name.
 */
package app.payment.presenter

object PresenterTags {
    val TAG = SearchItemsPresenter::class.java.simpleName
}
