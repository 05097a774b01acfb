/*
 * Holds a log tag taken from the simple class name of AycrStartReadingPresenter.
 */
package app.issue.presenter

internal object PurchaseLogTag {
    val TAG = AycrStartReadingPresenter::class.simpleName
}
