/*
 * Carries an issue's state between the SDK and its callers as a plain bean of private fields with
 * getters and setters. None of the setters checks its value, so whatever is set is kept as given.
 * As it is Serializable, any field added must be serializable too, or serializing the object
 * fails.
 */
package com.calnovo.sdk.domain.model.external;

import com.calnovo.sdk.presentation.reader.view.custom.ReadMode;

import java.io.Serializable;

/**
 * What the reader SDK knows of an issue on this device: its identity and names, its content
 * (pages and stories), how far it is downloaded and where it was last read.
 */
public class IssueInformation implements Serializable {

    private int issueId;
    private int publicationId;
    private int issueLegacyId;
    private String name;
    private String publicationName;
    private String coverImage;
    private String publishDate;
    /**
     * IssueDownloaderInteractor builds the stored issue with these counts taken as the sizes of
     * the content's page and story lists, so 12 pages give 12.
     */
    private int numPdfPages;
    private int numStories;
    private boolean hasPdf;
    private boolean hasXml;
    /**
     * Compare it with a DownloadStatus ordinal, not a literal: by the enum's order 3 is DOWNLOADED
     * and 5 is NOT_ALLOWED, and reordering the enum changes what stored numbers mean.
     */
    private int downloadStatus;
    private int downloadProgress;
    private boolean fullDownloaded;
    /**
     * IssueDownloaderInteractor derives it from the same id it keeps as ownerId: a user id of 42
     * gives 0, and an id of 0 gives 1 with ownerId 0.
     */
    private int ownerType;
    private long ownerId;
    /**
     * The readers save a 0-based page through updateLastItemRead as page plus one, so page 0 is
     * kept as 1, together with the mode value it was saved with.
     */
    private int lastItemRead;
    /**
     * This is an enum here, while the reader mode handed to updateLastItemRead is the int ReadMode
     * value.
     */
    private ReadMode lastReaderMode;

    public int getIssueId() {
        return issueId;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public int getPublicationId() {
        return publicationId;
    }

    public void setPublicationId(int publicationId) {
        this.publicationId = publicationId;
    }

    public int getIssueLegacyId() {
        return issueLegacyId;
    }

    public void setIssueLegacyId(int issueLegacyId) {
        this.issueLegacyId = issueLegacyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPublicationName() {
        return publicationName;
    }

    public void setPublicationName(String publicationName) {
        this.publicationName = publicationName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public int getNumPdfPages() {
        return numPdfPages;
    }

    public void setNumPdfPages(int numPdfPages) {
        this.numPdfPages = numPdfPages;
    }

    public int getNumStories() {
        return numStories;
    }

    public void setNumStories(int numStories) {
        this.numStories = numStories;
    }

    public boolean getHasPdf() {
        return hasPdf;
    }

    public void setHasPdf(boolean hasPdf) {
        this.hasPdf = hasPdf;
    }

    public boolean getHasXml() {
        return hasXml;
    }

    public void setHasXml(boolean hasXml) {
        this.hasXml = hasXml;
    }

    /**
     * The ordinal of the issue's DownloadStatus.
     */
    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    /**
     * Percent of the issue's files on the device, 0 to 100.
     */
    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public boolean isFullDownloaded() {
        return fullDownloaded;
    }

    public void setFullDownloaded(boolean fullDownloaded) {
        this.fullDownloaded = fullDownloaded;
    }

    /**
     * 0 when the issue was downloaded by the signed-in user, 1 when by a guest on this device.
     */
    public int getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * In PDF mode the page number plus one, in text mode the story index.
     */
    public int getLastItemRead() {
        return lastItemRead;
    }

    public void setLastItemRead(int lastItemRead) {
        this.lastItemRead = lastItemRead;
    }

    public ReadMode getLastReaderMode() {
        return lastReaderMode;
    }

    public void setLastReaderMode(ReadMode lastReaderMode) {
        this.lastReaderMode = lastReaderMode;
    }
}
