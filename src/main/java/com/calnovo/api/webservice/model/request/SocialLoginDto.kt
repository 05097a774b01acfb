package com.calnovo.api.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of a social (Facebook) login: the handler names the provider, the input carries its token.
 */
class SocialLoginDto {
    @SerializedName("project_id")
    var projectId: Int = 0

    @SerializedName("application_id")
    var applicationId: Int = 0

    @SerializedName("newsstand_id")
    var newsstandId: Int = 0

    @SerializedName("handler")
    var handler: String? = null

    @SerializedName("handler_input")
    var handlerInput: List<HandlerInputDto> = emptyList()
}
