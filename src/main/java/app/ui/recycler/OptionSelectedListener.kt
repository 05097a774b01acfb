/*
 * Callback that receives the SubscriptionView for a selected option.
 */
package app.ui.recycler

import app.presentation.model.SubscriptionView

interface OptionSelectedListener {
    fun onOptionSelected(subscription: SubscriptionView)
}
