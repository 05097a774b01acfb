/*
 * A table-of-contents story: its name, section, reading time, an optional excerpt and a list of
 * images that is empty when absent.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * A story of an issue's table of contents.
 */
data class IssueTocInformationDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("section") val section: String = "",
    @SerializedName("reading_time") val readingTime: Int = 0,
    @SerializedName("excerpt") val excerpt: String? = null,
    @SerializedName("images") val images: List<ImageDto> = emptyList()
) {
    /**
     * Every image field is nullable, so the URL, size and aspect ratio may be missing and need a
     * null check before use.
     */
    data class ImageDto(
        @SerializedName("image_url") val imageUrl: String? = null,
        @SerializedName("portrait") val portrait: Boolean? = null,
        @SerializedName("width") val width: Int? = null,
        @SerializedName("height") val height: Int? = null,
        @SerializedName("aspect_ratio") val aspectRatio: Double? = null
    )
}
