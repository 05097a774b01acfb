/*
 * Two mutable notification switches, with no defaults, so both must be given when constructing.
 */
package app.braintree.error

data class NotificationPreferencesView(
    var allowDeliveryNotification: Boolean,
    var allowMarketingNotification: Boolean
)
