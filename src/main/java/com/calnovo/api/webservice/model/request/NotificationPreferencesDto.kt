package com.calnovo.api.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * The user's notification preferences as the server returns them (0/1 read as booleans).
 */
data class NotificationPreferencesDto(
    @SerializedName("allow_delivery_notifications") val allowDeliveryNotifications: Boolean = false,
    @SerializedName("allow_marketing_notifications") val allowMarketingNotifications: Boolean = false
)
