package app.resources.network.util

import com.calnovo.common.domain.exception.CalnovoErrorType
import java.io.IOException

/**
 * Runs a server call; a connection failure becomes a NetworkError.
 */
suspend fun <T> apiCall(call: suspend () -> T): T =
    try {
        call()
    } catch (e: IOException) {
        throw CalnovoErrorType.NetworkError(e.message)
    }
