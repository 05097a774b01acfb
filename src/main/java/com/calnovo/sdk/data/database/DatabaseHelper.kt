package com.calnovo.sdk.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.calnovo.sdk.data.database.entity.BookmarkPdfTable
import com.calnovo.sdk.data.database.entity.BookmarkStoryTable

/**
 * The reader SDK's database, one per project: the reader's bookmarks.
 */
class DatabaseHelper(context: Context, projectId: Int) :
    SQLiteOpenHelper(context, "calnovo_sdk_$projectId.db", null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(BookmarkPdfTable.CREATE)
        db.execSQL(BookmarkStoryTable.CREATE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    private companion object {
        const val DATABASE_VERSION = 1
    }
}
