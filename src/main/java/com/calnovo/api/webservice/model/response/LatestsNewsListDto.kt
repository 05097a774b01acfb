/*
 * Gson reads the feed's items array into latestsNewsList; each entry has an image object that
 * defaults to an empty ImageDto.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * The latest-news feed read from the configured articles URL.
 */
data class LatestsNewsListDto(
    @SerializedName("items") val latestsNewsList: List<LatestNewsDto> = emptyList()
) {
    /**
     * Title and image have non-null defaults; category, url, author and both dates may be null.
     */
    data class LatestNewsDto(
        @SerializedName("title") val title: String = "",
        @SerializedName("category") val category: String? = null,
        @SerializedName("url") val url: String? = null,
        @SerializedName("author") val author: String? = null,
        @SerializedName("image") val image: ImageDto = ImageDto(),
        @SerializedName("modification_date") val modificationDate: String? = null,
        @SerializedName("publication_date") val publicationDate: String? = null
    )

    /**
     * Source holds the image address; width and height stay null when they are absent.
     */
    data class ImageDto(
        @SerializedName("source") val source: String? = null,
        @SerializedName("width") val width: Int? = null,
        @SerializedName("height") val height: Int? = null
    )
}
