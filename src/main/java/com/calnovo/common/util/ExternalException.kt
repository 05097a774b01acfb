package com.calnovo.common.util

/**
 * An error reported by an outside service (e.g. Gigya), carrying its localized message.
 */
open class ExternalException(message: String) : Exception(message)
