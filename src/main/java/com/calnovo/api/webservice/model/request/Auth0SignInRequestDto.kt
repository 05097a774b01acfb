/*
 * Fields default to zero and an empty handler input array until the caller sets them.
 */
package com.calnovo.api.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the remote (Auth0) authentication.
 */
class Auth0SignInRequestDto {
    @SerializedName("project_id")
    var projectId: Int = 0

    @SerializedName("application_id")
    var applicationId: Int = 0

    @SerializedName("newsstand_id")
    var newsstandId: Int = 0

    /**
     * Serialized as a JSON array of key/value objects.
     */
    @SerializedName("handler_input")
    var handlerInput: Array<HandlerInputDto> = emptyArray()
}
