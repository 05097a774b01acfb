package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * One bundle (access) subscription of the user and whether it is active.
 */
data class AccessValidationsDto(
    @SerializedName("product_id") val productId: Long = 0,
    @SerializedName("status") val status: BundleStatus = BundleStatus.INACTIVE
)
