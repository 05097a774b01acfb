package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * A publication found by search, shown through its latest issue.
 */
data class SearchPublicationDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("latest_issue") val latestIssue: PublicationIssueDto = PublicationIssueDto()
)
