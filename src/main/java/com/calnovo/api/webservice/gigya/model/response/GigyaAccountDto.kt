package com.calnovo.api.webservice.gigya.model.response

import com.google.gson.annotations.SerializedName

/**
 * The Gigya account fields the Zenith sign-in needs: the uid and its signature with timestamp.
 */
class GigyaAccountDto {
    @SerializedName("UID")
    var uid: String? = null

    @SerializedName("UIDSignature")
    var uidSignature: String? = null

    @SerializedName("signatureTimestamp")
    var signatureTimestamp: Long? = null
}
