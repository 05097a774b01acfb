package com.calnovo.api.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * The user's preferences, as the JSON text the caller gives.
 */
data class PreferencesDto(
    @SerializedName("preferences") val preferences: String
)
