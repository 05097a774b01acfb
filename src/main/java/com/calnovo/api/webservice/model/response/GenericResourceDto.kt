package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * A followed item: its own id, and the kind and id of the resource followed.
 */
data class GenericResourceDto(
    @SerializedName("id") val id: String = "",
    @SerializedName("resource_type") val resourceType: Int = 0,
    @SerializedName("resource_id") val resourceId: Int = 0
)
