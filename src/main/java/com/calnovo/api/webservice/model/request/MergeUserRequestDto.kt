package com.calnovo.api.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * Moves what fromUserId owns onto toUserId; mergeType is the owner type of fromUserId.
 */
data class MergeUserRequestDto(
    @SerializedName("from_user_id") val fromUserId: Long,
    @SerializedName("to_user_id") val toUserId: Long,
    @SerializedName("merge_type") val mergeType: Int
)
