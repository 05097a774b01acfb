/*
 * Maps one row of the bookmark_story table to an object and back. It identifies the bookmarked
 * story by storyId, where the PDF bookmark uses a page index, and it stores a story title. The
 * Cursor constructor reads each column by name, and toContentValues gives the values to write.
 * fingerprint is NOT NULL and UNIQUE, so a duplicate insert fails. Only status and the
 * synchronized flag can change after construction. Creation and modification dates are kept as
 * epoch milliseconds.
 */
package com.calnovo.sdk.data.database.entity;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Date;

/**
 * A bookmark on a story of an issue, read in text mode. Status 1 is an enabled bookmark, 0 a
 * deleted one kept until the server knows; isSynchronized tells whether the row matches the
 * server.
 */
public class BookmarkStoryTable {

    public static final String TABLE = "bookmark_story";
    public static final String ID = "_id";
    public static final String PROJECT_ID = "project_id";
    public static final String OWNER_ID = "owner_id";
    public static final String PUBLICATION_ID = "publication_id";
    public static final String ISSUE_ID = "issue_id";
    public static final String STORY_ID = "story_id";
    public static final String PUBLICATION_NAME = "publication_name";
    public static final String ISSUE_NAME = "issue_name";
    public static final String ISSUE_COVER = "issue_cover";
    public static final String THUMBNAIL = "thumbnail";
    public static final String STORY_TITLE = "story_title";
    public static final String PUBLISH_DATE = "publish_date";
    public static final String CREATION_DATE = "creation_date";
    public static final String MODIFICATION_DATE = "modification_date";
    public static final String FINGERPRINT = "fingerprint";
    public static final String STATUS = "status";
    public static final String IS_SYNCHRONIZED = "is_synchronized";

    /**
     * Each row gets its own AUTOINCREMENT _id; status defaults to 1 and is_synchronized to 0,
     * matching the starting values of the Java fields.
     */
    public static final String CREATE = "CREATE TABLE " + TABLE + " ("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + PROJECT_ID + " INTEGER NOT NULL, "
            + OWNER_ID + " INTEGER NOT NULL, "
            + PUBLICATION_ID + " INTEGER NOT NULL, "
            + ISSUE_ID + " INTEGER NOT NULL, "
            + STORY_ID + " INTEGER NOT NULL, "
            + PUBLICATION_NAME + " TEXT, "
            + ISSUE_NAME + " TEXT, "
            + ISSUE_COVER + " TEXT, "
            + THUMBNAIL + " TEXT, "
            + STORY_TITLE + " TEXT, "
            + PUBLISH_DATE + " TEXT, "
            + CREATION_DATE + " INTEGER NOT NULL, "
            + MODIFICATION_DATE + " INTEGER NOT NULL, "
            + FINGERPRINT + " TEXT NOT NULL UNIQUE, "
            + STATUS + " INTEGER NOT NULL DEFAULT 1, "
            + IS_SYNCHRONIZED + " INTEGER NOT NULL DEFAULT 0)";

    /**
     * Left at 0 by the value constructor; only a cursor read sets it, since the database assigns
     * it on insert.
     */
    private int id;
    private final int projectId;
    /**
     * Held as a long and read with getLong, while the other ids are int.
     */
    private final long ownerId;
    private final int publicationId;
    private final int issueId;
    /**
     * Column story_id is NOT NULL, so this int is always written; 0 is stored as-is, with no
     * check.
     */
    private final int storyId;
    private final String publicationName;
    private final String issueName;
    private final String issueCover;
    private final String thumbnail;
    private final String storyTitle;
    private final String publishDate;
    private final Date creationDate;
    private final Date modificationDate;
    private final String fingerprint;
    /**
     * A new bookmark begins enabled, matching the column default of 1.
     */
    private int status = 1;
    /**
     * Begins false, matching the column default of 0.
     */
    private boolean isSynchronized;

    /**
     * Builds an unsaved bookmark: id 0, status 1, not synchronized. Both dates must be non-null,
     * since toContentValues calls getTime on them.
     */
    public BookmarkStoryTable(int projectId, long ownerId, int publicationId, int issueId, int storyId,
            String publicationName, String issueName, String issueCover, String thumbnail,
            String storyTitle, String publishDate, Date creationDate, Date modificationDate,
            String fingerprint) {
        this.projectId = projectId;
        this.ownerId = ownerId;
        this.publicationId = publicationId;
        this.issueId = issueId;
        this.storyId = storyId;
        this.publicationName = publicationName;
        this.issueName = issueName;
        this.issueCover = issueCover;
        this.thumbnail = thumbnail;
        this.storyTitle = storyTitle;
        this.publishDate = publishDate;
        this.creationDate = creationDate;
        this.modificationDate = modificationDate;
        this.fingerprint = fingerprint;
    }

    public BookmarkStoryTable(Cursor cursor) {
        // The query must select every column, including _id, status and is_synchronized;
        // getColumnIndexOrThrow throws IllegalArgumentException for any missing name. The cursor
        // must already be on a row.
        this(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)),
                cursor.getLong(cursor.getColumnIndexOrThrow(OWNER_ID)),
                cursor.getInt(cursor.getColumnIndexOrThrow(PUBLICATION_ID)),
                cursor.getInt(cursor.getColumnIndexOrThrow(ISSUE_ID)),
                cursor.getInt(cursor.getColumnIndexOrThrow(STORY_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(PUBLICATION_NAME)),
                cursor.getString(cursor.getColumnIndexOrThrow(ISSUE_NAME)),
                cursor.getString(cursor.getColumnIndexOrThrow(ISSUE_COVER)),
                cursor.getString(cursor.getColumnIndexOrThrow(THUMBNAIL)),
                cursor.getString(cursor.getColumnIndexOrThrow(STORY_TITLE)),
                cursor.getString(cursor.getColumnIndexOrThrow(PUBLISH_DATE)),
                new Date(cursor.getLong(cursor.getColumnIndexOrThrow(CREATION_DATE))),
                new Date(cursor.getLong(cursor.getColumnIndexOrThrow(MODIFICATION_DATE))),
                cursor.getString(cursor.getColumnIndexOrThrow(FINGERPRINT)));
        id = cursor.getInt(cursor.getColumnIndexOrThrow(ID));
        status = cursor.getInt(cursor.getColumnIndexOrThrow(STATUS));
        // Reads true only for a stored 1; any other number reads as false.
        isSynchronized = cursor.getInt(cursor.getColumnIndexOrThrow(IS_SYNCHRONIZED)) == 1;
    }

    /**
     * The row's values without its id, which the database assigns.
     */
    public ContentValues toContentValues() {
        // A modification Date of 2500 ms stores 2500 in modification_date. The Boolean flag is
        // stored by SQLite as 1 or 0, which the cursor read above turns back into a boolean.
        ContentValues values = new ContentValues();
        values.put(PROJECT_ID, projectId);
        values.put(OWNER_ID, ownerId);
        values.put(PUBLICATION_ID, publicationId);
        values.put(ISSUE_ID, issueId);
        values.put(STORY_ID, storyId);
        values.put(PUBLICATION_NAME, publicationName);
        values.put(ISSUE_NAME, issueName);
        values.put(ISSUE_COVER, issueCover);
        values.put(THUMBNAIL, thumbnail);
        values.put(STORY_TITLE, storyTitle);
        values.put(PUBLISH_DATE, publishDate);
        values.put(CREATION_DATE, creationDate.getTime());
        values.put(MODIFICATION_DATE, modificationDate.getTime());
        values.put(FINGERPRINT, fingerprint);
        values.put(STATUS, status);
        values.put(IS_SYNCHRONIZED, isSynchronized);
        return values;
    }

    public int getId() {
        return id;
    }

    public int getProjectId() {
        return projectId;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public int getPublicationId() {
        return publicationId;
    }

    public int getIssueId() {
        return issueId;
    }

    public int getStoryId() {
        return storyId;
    }

    public String getPublicationName() {
        return publicationName;
    }

    public String getIssueName() {
        return issueName;
    }

    public String getIssueCover() {
        return issueCover;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getStoryTitle() {
        return storyTitle;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getModificationDate() {
        return modificationDate;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public int getStatus() {
        return status;
    }

    /**
     * A status of 0 keeps the row but marks it deleted; nothing is written until toContentValues
     * is used for an update.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSynchronized() {
        return isSynchronized;
    }

    /**
     * Changes only the in-memory flag; the row keeps its old value until it is written again.
     */
    public void setIsSynchronized(boolean isSynchronized) {
        this.isSynchronized = isSynchronized;
    }
}
