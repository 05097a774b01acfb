/*
 * Unwraps a response into its payload and metadata, and requires both.
 */
@file:JvmName("ZenithV3ResponseDtoKt")

package com.calnovo.common.data.webservice.model

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException

@Throws(CalnovoException::class) fun <T, R> ZenithV3ResponseDto<T, R>.validate(): Pair<T, R>{

    // Local copies let the null check narrow both values to non-null; a payload without metadata
    // still throws.
    val currentData = data
    val metadata = metadata
    if (currentData == null || metadata == null) {
        throw CalnovoErrorType.InternalError(message = "Data Response is null")
    }

    return Pair(currentData, metadata)
}
