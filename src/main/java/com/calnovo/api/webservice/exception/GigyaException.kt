/*
 * External error carrying a numeric code, an internal code string and an optional sub-code, read
 * back through getters.
 */
package com.calnovo.api.webservice.exception

import com.calnovo.common.util.ExternalException

class GigyaException(
    private val errorCode: Int,
    localizedMessage: String,
    private val internalCode: String,
    private val subCode: Int? = null
) : ExternalException(localizedMessage) {

    fun getErrorCode(): Int = errorCode

    fun getSubCode(): Int? = subCode

    fun getInternalCode(): String = internalCode
}
