package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * A category with its latest issue.
 */
data class CategoryIssueListResponseDto(
    @SerializedName("name") val name: String = "",
    @SerializedName("latest_issue") val latestIssue: IssueItemDto = IssueItemDto()
)
