/*
 * A library issue's checkout: its id, the checked-out and archived flags, and archivedAt, which is
 * null when absent.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

data class LibraryIssueItemCheckoutDto(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("is_checked_out") val isCheckedOut: Boolean = false,
    @SerializedName("archived") val archived: Boolean = false,
    @SerializedName("archived_at") val archivedAt: String? = null
)
