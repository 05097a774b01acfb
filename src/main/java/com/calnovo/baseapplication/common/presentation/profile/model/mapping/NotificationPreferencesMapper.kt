/*
 * Converts notification preferences between the view model and the web-service types. The two
 * flags go out as ints through the toInt extension, and come back from the DTO unchanged into the
 * view constructor.
 */
package com.calnovo.baseapplication.common.presentation.profile.model.mapping

import com.calnovo.api.webservice.model.request.NotificationPreferencesDto
import com.calnovo.api.webservice.model.request.NotificationPreferencesRequestDto
import com.calnovo.baseapplication.common.presentation.core.extensions.toInt
import app.braintree.error.NotificationPreferencesView

class NotificationPreferencesMapper {

    /**
     * Both constructor arguments are positional, delivery first and then marketing, so swapping
     * them would mix the two flags without a compile error.
     */
    fun mapToNotificationPreferencesDto(
        notificationPreferencesView: NotificationPreferencesView
    ): NotificationPreferencesRequestDto
        = NotificationPreferencesRequestDto(notificationPreferencesView.allowDeliveryNotification.toInt(),
            notificationPreferencesView.allowMarketingNotification.toInt())

    /**
     * Reads from NotificationPreferencesDto, not the request type built above, and does no
     * conversion on the two fields.
     */
    fun mapToNotificationPreferencesView(
        notificationPreferencesDto: NotificationPreferencesDto
    ): NotificationPreferencesView = NotificationPreferencesView(
        notificationPreferencesDto.allowDeliveryNotifications,
        notificationPreferencesDto.allowMarketingNotifications)
}
