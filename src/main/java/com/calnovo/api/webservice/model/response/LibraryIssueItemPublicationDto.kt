/*
 * A publication as listed with a library issue, with flags for whether its XML and PDF forms are
 * allowed.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

data class LibraryIssueItemPublicationDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("allow_xml") val allowXml: Boolean = false,
    @SerializedName("allow_pdf") val allowPdf: Boolean = false
)
