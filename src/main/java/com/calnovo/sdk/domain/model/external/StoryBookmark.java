/*
 * Holds one story bookmark in the form the app sees. It is a mutable bean shaped like the page
 * bookmark, but keyed by story instead of page and carrying the story's title and thumbnail.
 */
package com.calnovo.sdk.domain.model.external;

import java.util.Date;

/**
 * A bookmark on a story of an issue. A deleted one is kept until the server knows.
 */
public class StoryBookmark {

    /**
     * Copied from the stored row's id; it is left 0 when built from the server's form and not
     * passed on when a row is made from it.
     */
    private int bookmarkId;
    private int publicationId;
    private int issueId;
    /**
     * Required when read from the server's form: a missing story id makes the converter throw.
     */
    private int storyId;
    private String storyTitle;
    /**
     * Kept as the address given; unlike page bookmarks, no local file replaces it.
     */
    private String storyThumbnail;
    private String publicationName;
    private String issueName;
    private String issueCover;
    private Date createdAt = new Date();
    private Date updatedAt = new Date();
    private String publishDate;
    /**
     * Derived from a stored status of 0. The isDeleted() and setDeleted pair is what lets Kotlin
     * write bookmark.isDeleted, so renaming either breaks BookmarkConverter.
     */
    private boolean isDeleted;
    /**
     * Not set from the server's form, so it stays 0 until assigned.
     */
    private long ownerId;
    /**
     * Sent to the server as the bookmark's uuid, and it is the key deleteBookmarks removes
     * bookmarks by.
     */
    private String fingerprint;

    public int getBookmarkId() {
        return bookmarkId;
    }

    public void setBookmarkId(int bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public int getPublicationId() {
        return publicationId;
    }

    public void setPublicationId(int publicationId) {
        this.publicationId = publicationId;
    }

    public int getIssueId() {
        return issueId;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public int getStoryId() {
        return storyId;
    }

    public void setStoryId(int storyId) {
        this.storyId = storyId;
    }

    public String getStoryTitle() {
        return storyTitle;
    }

    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }

    public String getStoryThumbnail() {
        return storyThumbnail;
    }

    public void setStoryThumbnail(String storyThumbnail) {
        this.storyThumbnail = storyThumbnail;
    }

    public String getPublicationName() {
        return publicationName;
    }

    public void setPublicationName(String publicationName) {
        this.publicationName = publicationName;
    }

    public String getIssueName() {
        return issueName;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public String getIssueCover() {
        return issueCover;
    }

    public void setIssueCover(String issueCover) {
        this.issueCover = issueCover;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }
}
