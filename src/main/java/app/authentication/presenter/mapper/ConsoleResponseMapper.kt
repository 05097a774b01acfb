package app.authentication.presenter.mapper

import com.calnovo.api.webservice.model.response.ExternalAuthResponseDto
import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * Reads the web sign-in page's console output: the page logs its result as a JSON object.
 */
class ConsoleResponseMapper(private val gson: Gson) {

    /**
     * Null when the text is not such a result (not JSON, or no user in it).
     */
    fun mapToExternalAuthResponse(consoleMessage: String): ExternalAuthResponseDto? =
        try {
            gson.fromJson(consoleMessage, ExternalAuthResponseDto::class.java)?.takeIf { it.userId > 0 }
        } catch (e: JsonParseException) {
            null
        }
}
