/*
 * Wraps a cached language row's code in the LanguageDdo the domain reads.
 */
package com.calnovo.database_app.mapper

import com.calnovo.database_app.model.dao.LanguageTable
import com.calnovo.database_app.model.ddo.LanguageDdo

class LanguageMapper {
    fun mapToDomain(languageTable: LanguageTable) = LanguageDdo(languageTable.code)
}
