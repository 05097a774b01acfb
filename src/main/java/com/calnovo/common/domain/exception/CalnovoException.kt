package com.calnovo.common.domain.exception

/**
 * Base of the errors the app's own layers throw; CalnovoErrorType holds the kinds.
 */
open class CalnovoException(message: String? = null) : Exception(message)
