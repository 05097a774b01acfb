/*
 * Wraps a language code; equality and hashing compare only the code.
 */
package com.calnovo.baseapplication.common.domain.model

data class Language(val code: String)
