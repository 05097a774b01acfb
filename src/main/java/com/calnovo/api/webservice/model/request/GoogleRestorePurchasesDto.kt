package com.calnovo.api.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * The user's Google Play purchases sent for restore; the repository stamps both source ids.
 */
class GoogleRestorePurchasesDto(
    @SerializedName("user_id") val userId: Long,
    @SerializedName("purchases") val purchases: List<GooglePurchase>
) {
    @SerializedName("source_project_id")
    var sourceProjectId: Int = 0

    @SerializedName("source_application_id")
    var sourceApplicationId: Int = 0
}
