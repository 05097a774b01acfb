/*
 * Maps the service's user payload through Gson. Absent keys leave strings null, numeric fields 0
 * and emailStatus false.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

class UserResponseDto {
    @SerializedName("access_token")
    var accessToken: String? = null

    @SerializedName("avatar_url")
    var avatarUrl: String? = null

    @SerializedName("country_code")
    var countryCode: String? = null

    @SerializedName("directory_id")
    var directoryId: Int = 0

    @SerializedName("email")
    var email: String? = null

    @SerializedName("email_status")
    var emailStatus: Boolean = false


    /**
     * The token expiry arrives as a raw string, and nothing here parses it into a date.
     */
    @SerializedName("expiration_date_token")
    var expirationDateToken: String? = null

    @SerializedName("first_name")
    var firstName: String? = null

    @SerializedName("gender")
    var gender: Int = 0

    @SerializedName("id")
    var id: Long = 0

    @SerializedName("last_name")
    var lastName: String? = null

    @SerializedName("last_purchased_at")
    var lastPurchasedAt: String? = null

    @SerializedName("legacy_identifier")
    var legacyIdentifier: String? = null

    @SerializedName("purchase_status")
    var purchaseStatus: Int = 0

    @SerializedName("refresh_token")
    var refreshToken: String? = null

    @SerializedName("registration_status")
    var registrationStatus: Int = 0

    @SerializedName("remote_identifier")
    var remoteIdentifier: String? = null

    /**
     * Without SerializedName, status and type are matched to JSON keys spelled exactly like the
     * property names under Gson's default field naming.
     */
    var status: Int = 0

    var type: Int = 0
}
