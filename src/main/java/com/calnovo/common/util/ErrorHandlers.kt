package com.calnovo.common.util

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException

object ErrorHandlers {

    /**
     * Calls the handler for the kind of the exception: an API error with its code and message, a
     * network error, or anything else.
     */
    fun handleCalnovoException(
        exception: CalnovoException,
        onApiError: (code: String?, message: String?) -> Unit,
        onOtherError: () -> Unit,
        onNetworkError: () -> Unit
    ) {
        when (exception) {
            is CalnovoErrorType.ApiError -> onApiError(exception.code, exception.errorMessage)
            is CalnovoErrorType.NetworkError -> onNetworkError()
            else -> onOtherError()
        }
    }
}
