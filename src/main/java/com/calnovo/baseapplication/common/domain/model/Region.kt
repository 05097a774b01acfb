package com.calnovo.baseapplication.common.domain.model

/**
 * Equality compares both name and code.
 */
data class Region(val name: String, val code: String)
