package com.calnovo.api.webservice.model.request

import com.google.gson.annotations.SerializedName

data class PreferencesDto(
    @SerializedName("locale") val locale: String
)
