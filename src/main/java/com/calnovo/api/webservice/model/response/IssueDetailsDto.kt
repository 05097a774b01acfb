/*
 * Holds issue details as mutable properties that Gson fills, including the issue's product and its
 * price list.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

class IssueDetailsDto {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("cover_image")
    var coverImage: String? = null

    @SerializedName("type")
    var type: Int = 0

    @SerializedName("legacy_issue_id")
    var legacyIssueId: Int = 0

    @SerializedName("description")
    var description: String? = null

    /**
     * Defaults to an empty ProductDto when the key is absent, as priceDtos defaults to an empty
     * list.
     */
    @SerializedName("product")
    var productDto: ProductDto = ProductDto()

    @SerializedName("prices")
    var priceDtos: List<PriceDto> = emptyList()
}
