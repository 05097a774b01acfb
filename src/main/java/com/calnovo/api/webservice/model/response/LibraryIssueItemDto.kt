package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * An issue of the user's library, with how it is held: an entitlement (bought) or a checkout.
 */
data class LibraryIssueItemDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("cover_image") val coverImage: String? = null,
    @SerializedName("cover_date") val coverDate: String? = null,
    @SerializedName("publish_date") val publishDate: String? = null,
    @SerializedName("legacy_issue_id") val legacyIssueId: Int = 0,
    @SerializedName("preview") val preview: Int = 0,
    @SerializedName("has_xml") val hasXml: Boolean = false,
    @SerializedName("has_pdf") val hasPdf: Boolean = false,
    @SerializedName("binding") val binding: Int = 0,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("is_allow") val isAllow: Boolean = false,
    @SerializedName("access_type") val accessType: Int = 0,
    @SerializedName("added_at") val addedAt: String? = null,
    @SerializedName("publication") val publication: LibraryIssueItemPublicationDto? = null,
    @SerializedName("entitlement") val entitlement: LibraryIssueItemEntitlementDto? = null,
    @SerializedName("checkout") val checkout: LibraryIssueItemCheckoutDto? = null
)
