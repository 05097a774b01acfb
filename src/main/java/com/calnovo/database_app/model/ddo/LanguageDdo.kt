/*
 * Value holding a single language code that is never null.
 */
package com.calnovo.database_app.model.ddo

data class LanguageDdo(val code: String)
