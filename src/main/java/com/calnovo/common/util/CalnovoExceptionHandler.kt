package com.calnovo.common.util

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException

/**
 * Sends a failed call's exception to the callback for its kind: the server's error (its code and
 * message), a network error, or anything else as unexpected.
 */
object CalnovoExceptionHandler {

    fun handle(
        exception: CalnovoException,
        onError: (String, String) -> Unit,
        onUnexpectedError: () -> Unit,
        onNetworkError: () -> Unit
    ) {
        when (exception) {
            is CalnovoErrorType.ApiError -> onError(exception.code.orEmpty(), exception.errorMessage.orEmpty())
            is CalnovoErrorType.NetworkError -> onNetworkError()
            else -> onUnexpectedError()
        }
    }
}
