/*
 * The JSON keys map onto mutable fields. Numbers default to 0 and strings to null when a key is
 * missing. type is a String here, unlike the Int productType in PriceDto.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * A sellable product: a single issue or a subscription of some credits (issues).
 */
class ProductDto {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("code")
    var code: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("description")
    var description: String? = null

    /**
     * A product that is not for one issue may carry 0 here; nothing in this class checks which of
     * publicationId, issueId or credits applies.
     */
    @SerializedName("publication_id")
    var publicationId: Int = 0

    @SerializedName("issue_id")
    var issueId: Int = 0

    @SerializedName("status")
    var status: Int = 0

    /**
     * Kept as the raw string sent; no date parsing happens here.
     */
    @SerializedName("availability_date")
    var availabilityDate: String? = null

    @SerializedName("credits")
    var credits: Int = 0
}
