/*
 * Gson-mapped basic issue fields, where each Kotlin property name differs from its JSON key, so
 * the SerializedName string, not the property name, must match the payload.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * POJO to represent the basic fields of an issue.
 */
class StoryIssueDto {

    @SerializedName("issue_zenith_id")
    var id: String? = null

    @SerializedName("issue_publication")
    var publicationName: String? = null

    @SerializedName("issue_zenith_publication_id")
    var publicationId: String? = null

    @SerializedName("issue_name")
    var name: String? = null

    @SerializedName("issue_cover_image")
    var coverImage: String? = null

    /**
     * Gson parses this with the date format its instance is configured with, and a string in
     * another format fails the parse.
     */
    @SerializedName("issue_cover_date")
    var coverDate: Date? = null
}
