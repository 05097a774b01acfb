/*
 * A library issue's entitlement: its id, status, archived flag and archivedAt, which stays null
 * when absent.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

data class LibraryIssueItemEntitlementDto(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("archived") val archived: Boolean = false,
    @SerializedName("archived_at") val archivedAt: String? = null
)
