package com.calnovo.api.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * The flags go out as 0 or 1.
 */
data class NotificationPreferencesRequestDto(
    @SerializedName("allow_delivery_notifications") val allowDeliveryNotifications: Int,
    @SerializedName("allow_marketing_notifications") val allowMarketingNotifications: Int
)
