/*
 * Runs six CREATE statements the first time the database opens. The currency table is defined
 * here; every other table definition comes from the shared database library.
 */
package app.database.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.calnovo.database_app.mapper.NewsstandDatabaseConverter
import com.calnovo.database_app.model.dao.CategoryTable
import com.calnovo.database_app.model.dao.LanguageTable
import com.calnovo.database_app.model.dao.LibraryIssueTable
import com.calnovo.database_app.model.dao.UserTable

/**
 * The app's own database: the current newsstand, its categories and languages, the user's library
 * issues, the signed-in user and the project's country currencies.
 */
class DatabaseHelper2(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(NewsstandDatabaseConverter.NEWSSTAND_CREATE)
        db.execSQL(CategoryTable.CREATE)
        db.execSQL(LanguageTable.CREATE)
        db.execSQL(LibraryIssueTable.CREATE)
        db.execSQL(UserTable.CREATE)
        db.execSQL(CURRENCY_CREATE)
    }

    /**
     * Runs only when DATABASE_VERSION is higher than the version stored on the device; it changes
     * no tables.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    companion object {
        private const val DATABASE_NAME = "newsstand.db"
        private const val DATABASE_VERSION = 1

        /**
         * The public names of the currency table and its columns; country_code is the primary key,
         * so each country has at most one currency row.
         */
        const val CURRENCY_TABLE = "country_currencies"
        const val CURRENCY_COUNTRY_CODE = "country_code"
        const val CURRENCY_CODE = "currency_code"
        private const val CURRENCY_CREATE =
            "CREATE TABLE $CURRENCY_TABLE ($CURRENCY_COUNTRY_CODE TEXT PRIMARY KEY, $CURRENCY_CODE TEXT)"
    }
}
