/*
 * Turns a response envelope into its payload or throws a typed error.
 */
@file:JvmName("ZenithResponseDtoKt")

package com.calnovo.common.data.webservice.model

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException

@Throws(CalnovoException::class) fun <T> ZenithResponseDto<T>.validate(): T{
    if (status) {
        return data ?: throw CalnovoErrorType.InternalError(message = "Data Response is null")
    }

    // On failure, an error body becomes ApiError with code -1, so message "x" and internal_code
    // "E1" give ApiError(-1, "x", "E1"); without an error body the result is InternalError.
    error?.let { errorModel ->
        throw CalnovoErrorType.ApiError(-1, errorModel.message, errorModel.internalCode)
    } ?: throw CalnovoErrorType.InternalError(message = "Unexpected response error")
}
