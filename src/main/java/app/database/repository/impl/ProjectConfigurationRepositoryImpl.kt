/*
 * Looks up the currency code stored for a country in the currency table of the helper's readable
 * database. It does this with a single query that binds the country code as its one argument.
 */
package app.database.repository.impl

import app.database.helper.DatabaseHelper2
import app.database.helper.DatabaseHelper2.Companion.CURRENCY_CODE
import app.database.helper.DatabaseHelper2.Companion.CURRENCY_COUNTRY_CODE
import app.database.helper.DatabaseHelper2.Companion.CURRENCY_TABLE
import app.database.repository.ProjectConfigurationRepository

class ProjectConfigurationRepositoryImpl(
    private val databaseHelper: DatabaseHelper2
) : ProjectConfigurationRepository {

    /**
     * Reads column 0 of the first row only. No matching row gives null, and use closes the cursor
     * on every path, including an exception.
     */
    override fun getCurrencyCode(countryCode: String): String? =
        databaseHelper.readableDatabase.query(
            CURRENCY_TABLE,
            arrayOf(CURRENCY_CODE),
            "$CURRENCY_COUNTRY_CODE = ?",
            arrayOf(countryCode),
            null, null, null
        ).use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
}
