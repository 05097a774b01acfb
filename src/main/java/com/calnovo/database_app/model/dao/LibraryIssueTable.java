/*
 * Names the library_issues table and its columns, and holds the statement that creates it. The
 * constructor copies the cursor's current row into immutable fields, turning 0/1 integers into
 * booleans, and the getters hand them out. NewsstandDatabaseConverter writes rows under these same
 * column names and maps instances to IssueDatabaseDdo. entitlement_status and status_notified
 * exist only as columns: no field holds them.
 */
package com.calnovo.database_app.model.dao;

import android.database.Cursor;

/**
 * One issue of the user's library, as stored in the app database. A row is read back through
 * {@link #LibraryIssueTable(Cursor)}; rows are written from the library sync and the archive
 * state.
 */
public class LibraryIssueTable {

    /**
     * These constants are the column keys both for writing ContentValues and for reading a cursor,
     * so a rename here changes both sides at once.
     */
    public static final String TABLE = "library_issues";
    public static final String ID = "_id";
    public static final String ISSUE_ID = "issue_id";
    public static final String PUBLICATION_ID = "publication_id";
    public static final String ISSUE_LEGACY_ID = "issue_legacy_id";
    public static final String NAME = "name";
    public static final String PUBLICATION_NAME = "publication_name";
    public static final String COVER_IMAGE = "cover_image";
    public static final String PUBLISH_DATE = "publish_date";
    public static final String ENTITLED_AT = "entitled_at";
    public static final String HAS_PDF = "has_pdf";
    public static final String HAS_XML = "has_xml";
    public static final String ALLOW_PDF = "allow_pdf";
    public static final String ALLOW_XML = "allow_xml";
    /**
     * Written as true when the item's checkout is no longer checked out.
     */
    public static final String IS_EXPIRED = "is_expired";
    public static final String ACCESS_TYPE = "access_type";
    public static final String IS_RIGHT_TO_LEFT = "is_right_to_left";
    /**
     * 0 means the issue has no entitlement, or no checkout, respectively.
     */
    public static final String ENTITLEMENT_ID = "entitlement_id";
    public static final String CHECKOUT_ID = "checkout_id";
    public static final String IS_ARCHIVED = "is_archived";
    public static final String IS_SYNCHRONIZED = "is_synchronized";
    /** The EntitlementStatus ordinal sent by the server. */
    public static final String ENTITLEMENT_STATUS = "entitlement_status";
    /** 1 once a hidden or revoked status has been handled (files deleted, user told). */
    public static final String STATUS_NOTIFIED = "status_notified";

    /**
     * AUTOINCREMENT keeps _id values from being reused after deletes. UNIQUE (publication_id,
     * issue_id) allows one row per issue of a publication, so inserting the same pair again fails
     * under SQLite's default conflict handling. entitlement_status has no default, so every insert
     * must supply it, while is_synchronized defaults to 1.
     */
    public static final String CREATE = "CREATE TABLE " + TABLE + " ("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + ISSUE_ID + " INTEGER NOT NULL, "
            + PUBLICATION_ID + " INTEGER NOT NULL, "
            + ISSUE_LEGACY_ID + " INTEGER NOT NULL DEFAULT 0, "
            + NAME + " TEXT, "
            + PUBLICATION_NAME + " TEXT, "
            + COVER_IMAGE + " TEXT, "
            + PUBLISH_DATE + " TEXT, "
            + ENTITLED_AT + " TEXT, "
            + HAS_PDF + " INTEGER NOT NULL DEFAULT 0, "
            + HAS_XML + " INTEGER NOT NULL DEFAULT 0, "
            + ALLOW_PDF + " INTEGER NOT NULL DEFAULT 0, "
            + ALLOW_XML + " INTEGER NOT NULL DEFAULT 0, "
            + IS_EXPIRED + " INTEGER NOT NULL DEFAULT 0, "
            + ACCESS_TYPE + " INTEGER NOT NULL DEFAULT 0, "
            + IS_RIGHT_TO_LEFT + " INTEGER NOT NULL DEFAULT 0, "
            + ENTITLEMENT_ID + " INTEGER NOT NULL DEFAULT 0, "
            + CHECKOUT_ID + " INTEGER NOT NULL DEFAULT 0, "
            + IS_ARCHIVED + " INTEGER NOT NULL DEFAULT 0, "
            + IS_SYNCHRONIZED + " INTEGER NOT NULL DEFAULT 1, "
            + ENTITLEMENT_STATUS + " INTEGER NOT NULL, "
            + STATUS_NOTIFIED + " INTEGER NOT NULL DEFAULT 0, "
            + "UNIQUE (" + PUBLICATION_ID + ", " + ISSUE_ID + "))";

    /**
     * All fields are final and set once from a cursor row, so an instance is a snapshot that later
     * database changes don't touch.
     */
    private final int id;
    private final int issueId;
    private final int publicationId;
    private final int issueLegacyId;
    private final String name;
    private final String publicationName;
    private final String coverImage;
    private final String publishDate;
    private final String entitledAt;
    private final boolean hasPdf;
    private final boolean hasXml;
    private final boolean allowPdf;
    private final boolean allowXml;
    private final boolean expired;
    private final int accessType;
    private final boolean rightToLeft;
    private final long entitlementId;
    private final long checkoutId;
    private final boolean archived;
    /**
     * The trailing underscore is needed because synchronized is a Java keyword.
     */
    private final boolean synchronized_;

    /**
     * The cursor must be positioned on a row, and its query must include all twenty columns read
     * below; a missing one makes getColumnIndexOrThrow throw IllegalArgumentException.
     */
    public LibraryIssueTable(Cursor cursor) {
        id = cursor.getInt(cursor.getColumnIndexOrThrow(ID));
        issueId = cursor.getInt(cursor.getColumnIndexOrThrow(ISSUE_ID));
        publicationId = cursor.getInt(cursor.getColumnIndexOrThrow(PUBLICATION_ID));
        issueLegacyId = cursor.getInt(cursor.getColumnIndexOrThrow(ISSUE_LEGACY_ID));
        // The text columns are nullable, so these fields may be null; the domain mapper turns a
        // null name, publication name or cover image into an empty string.
        name = cursor.getString(cursor.getColumnIndexOrThrow(NAME));
        publicationName = cursor.getString(cursor.getColumnIndexOrThrow(PUBLICATION_NAME));
        coverImage = cursor.getString(cursor.getColumnIndexOrThrow(COVER_IMAGE));
        publishDate = cursor.getString(cursor.getColumnIndexOrThrow(PUBLISH_DATE));
        entitledAt = cursor.getString(cursor.getColumnIndexOrThrow(ENTITLED_AT));
        // Only a stored 1 reads as true; 0, or any other number such as 2, reads as false.
        hasPdf = cursor.getInt(cursor.getColumnIndexOrThrow(HAS_PDF)) == 1;
        hasXml = cursor.getInt(cursor.getColumnIndexOrThrow(HAS_XML)) == 1;
        allowPdf = cursor.getInt(cursor.getColumnIndexOrThrow(ALLOW_PDF)) == 1;
        allowXml = cursor.getInt(cursor.getColumnIndexOrThrow(ALLOW_XML)) == 1;
        expired = cursor.getInt(cursor.getColumnIndexOrThrow(IS_EXPIRED)) == 1;
        accessType = cursor.getInt(cursor.getColumnIndexOrThrow(ACCESS_TYPE));
        rightToLeft = cursor.getInt(cursor.getColumnIndexOrThrow(IS_RIGHT_TO_LEFT)) == 1;
        // Read as long because the ids are written as Long values, with 0 meaning none.
        entitlementId = cursor.getLong(cursor.getColumnIndexOrThrow(ENTITLEMENT_ID));
        checkoutId = cursor.getLong(cursor.getColumnIndexOrThrow(CHECKOUT_ID));
        archived = cursor.getInt(cursor.getColumnIndexOrThrow(IS_ARCHIVED)) == 1;
        synchronized_ = cursor.getInt(cursor.getColumnIndexOrThrow(IS_SYNCHRONIZED)) == 1;
    }

    public int getId() {
        return id;
    }

    public int getIssueId() {
        return issueId;
    }

    public int getPublicationId() {
        return publicationId;
    }

    public int getIssueLegacyId() {
        return issueLegacyId;
    }

    public String getName() {
        return name;
    }

    public String getPublicationName() {
        return publicationName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getEntitledAt() {
        return entitledAt;
    }

    /**
     * Kotlin sees this getter as the property isHasPdf, which is how the domain mapper reads it,
     * so renaming it breaks that mapper; the same holds for the other boolean getters.
     */
    public boolean isHasPdf() {
        return hasPdf;
    }

    public boolean isHasXml() {
        return hasXml;
    }

    public boolean isAllowPdf() {
        return allowPdf;
    }

    public boolean isAllowXml() {
        return allowXml;
    }

    public boolean isExpired() {
        return expired;
    }

    public int getAccessType() {
        return accessType;
    }

    public boolean isRightToLeft() {
        return rightToLeft;
    }

    public long getEntitlementId() {
        return entitlementId;
    }

    public long getCheckoutId() {
        return checkoutId;
    }

    public boolean isArchived() {
        return archived;
    }

    public boolean isSynchronized() {
        return synchronized_;
    }
}
