package com.calnovo.common.domain.exception

/**
 * The kinds of CalnovoException the callers tell apart.
 */
sealed class CalnovoErrorType(message: String? = null) : CalnovoException(message) {

    /**
     * The server answered with status false: code is its internal code, errorMessage its text.
     */
    class ApiError(val httpCode: Int, val errorMessage: String?, val code: String?) : CalnovoErrorType(errorMessage)

    class NetworkError(message: String? = null) : CalnovoErrorType(message)

    class InternalError(message: String? = null) : CalnovoErrorType(message)

    class AndroidVersionException : CalnovoErrorType()

    class CancellationException : CalnovoErrorType()

    class MobileDataDownloadNotAllowed : CalnovoErrorType()

    class CheckoutExpiredException : CalnovoErrorType()
}
