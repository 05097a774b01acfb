/*
 * Defines the log tag, the adapter's simple class name, for error logging.
 */
package app.ui.recycler

internal val TAG = SubscriptionOptionsAdapter::class.simpleName
