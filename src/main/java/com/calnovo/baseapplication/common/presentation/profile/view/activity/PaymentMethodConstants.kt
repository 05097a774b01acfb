/*
 * Shared keys and values for payment-method screens: result and analytics extra names, a log tag
 * named after AddPaymentMethodActivity, and a Braintree error code.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.activity

object PaymentMethodConstants {
    internal val TAG = AddPaymentMethodActivity::class.java.simpleName

    const val PAYMENT_INFO_RESULT = "PAYMENT_INFO_RESULT"
    const val TRACK_ANALYTICS_ADD: String = "TRACK_ANALYTICS_ADD"
    const val TRACK_ANALYTICS_EDIT: String = "TRACK_ANALYTICS_EDIT"
    const val BRAINTREE_INCORRECT_CVV_ERROR = 81707
}
