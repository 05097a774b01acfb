/*
 * Missing keys keep these defaults. Nested objects default to empty instances, not null, so a
 * response without country, publisher or latest_issue gives blank names and a latestIssue with id
 * 0. Lists default to empty.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * A publication with its subscriptions, latest and other issues and categories.
 */
data class PublicationDetailsDto(
    @SerializedName("id") val publicationId: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("description") val description: String? = null,
    @SerializedName("frequency") val frequency: String = "",
    @SerializedName("country") val country: NamedDto = NamedDto(),
    @SerializedName("locale") val locale: NamedDto = NamedDto(),
    @SerializedName("publisher") val publisher: NamedDto = NamedDto(),
    @SerializedName("subscriptions") val subscriptionDtos: List<SubscriptionDto> = emptyList(),
    @SerializedName("latest_issue") val latestIssue: PublicationIssueDto = PublicationIssueDto(),
    @SerializedName("issues") val issues: List<PublicationIssueDto> = emptyList(),
    @SerializedName("categories") val categories: List<CategoryDto> = emptyList()
) {
    /**
     * Only the name key is read; any other keys of country, locale or publisher are dropped.
     */
    data class NamedDto(
        @SerializedName("name") val name: String = ""
    )
}
