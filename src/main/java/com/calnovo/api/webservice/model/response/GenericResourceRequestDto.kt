/*
 * Identifies a resource by its type and id for a request body.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

data class GenericResourceRequestDto(
    @SerializedName("resource_type") val resourceType: Int,
    @SerializedName("resource_id") val resourceId: Int
)
