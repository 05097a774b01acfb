package app.common.error

import com.calnovo.common.domain.exception.CalnovoErrorType

object ErrorUtils {

    /**
     * True for a failure to reach the server (the API layer turns those into NetworkError).
     */
    fun isNetworkError(throwable: Throwable): Boolean = throwable is CalnovoErrorType.NetworkError
}
