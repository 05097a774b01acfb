/*
 * Opens a SQLite file named after the project id, so each project has its own database. On first
 * creation it builds seven tables from the entity classes' CREATE statements. onUpgrade does
 * nothing, so raising DATABASE_VERSION alone leaves an existing file's tables as they were.
 */
package com.calnovo.sdk.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.calnovo.sdk.data.database.entity.BookmarkPdfTable
import com.calnovo.sdk.data.database.entity.BookmarkStoryTable
import com.calnovo.sdk.data.database.entity.AdsTable
import com.calnovo.sdk.data.database.entity.IssueTable
import com.calnovo.sdk.data.database.entity.PdfTable
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.entity.StoryPdfTable

/**
 * The reader SDK's database, one per project: the reader's bookmarks and the downloaded issues'
 * content.
 */
class DatabaseHelper(context: Context, projectId: Int) :
    SQLiteOpenHelper(context, "calnovo_sdk_$projectId.db", null, DATABASE_VERSION) {

    /**
     * SQLiteOpenHelper calls this only when the file is new; the statements are plain CREATE TABLE
     * without IF NOT EXISTS, so they would fail against tables that already exist.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(BookmarkPdfTable.CREATE)
        db.execSQL(BookmarkStoryTable.CREATE)
        db.execSQL(IssueTable.CREATE)
        db.execSQL(PdfTable.CREATE)
        db.execSQL(StoriesTable.CREATE)
        db.execSQL(AdsTable.CREATE)
        db.execSQL(StoryPdfTable.CREATE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    private companion object {
        const val DATABASE_VERSION = 1
    }
}
