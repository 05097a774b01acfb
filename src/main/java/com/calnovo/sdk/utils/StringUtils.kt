/*
 * True when the text is null or has no characters; blanks count as text.
 */
package com.calnovo.sdk.utils

object StringUtils {

    @JvmStatic
    fun isEmptyOrNull(text: String?): Boolean = text.isNullOrEmpty()
}
