/*
 * Holds one page bookmark in the form the app sees. It is a mutable bean that BookmarkConverter
 * fills from a stored row or from the server's form and turns back into either.
 */
package com.calnovo.sdk.domain.model.external;

import java.util.Date;

/**
 * A bookmark on a page of an issue. A deleted one is kept until the server knows.
 */
public class PdfBookmark {

    /**
     * Copied from the stored row's id; a bookmark built from the server's form keeps 0, and the id
     * is not carried into a new row.
     */
    private int pdfBookmarkId;
    private int publicationId;
    private int issueId;
    /**
     * The page's index; with the publication and issue ids it locates the page's thumbnail file on
     * the device.
     */
    private int pdfIndex;
    private String publicationName;
    private String issueName;
    private String issueCover;
    /**
     * Holds an address from the server, replaced by the local file's absolute path when
     * convertPdfBookmarks finds the thumbnail on the device.
     */
    private String pdfThumbnail;
    private String folioNumber;
    /**
     * Both dates start at construction time, and both converter mappings into this bean overwrite
     * them.
     */
    private Date createdAt = new Date();
    private Date updatedAt = new Date();
    private String publishDate;
    /**
     * True when the stored status is 0; it is never set from the server's form, so those bookmarks
     * arrive as not deleted.
     */
    private boolean isDeleted;
    private long ownerId;
    /**
     * Takes the server's uuid; the store replaces the bookmark with the same fingerprint, so two
     * bookmarks sharing one end up as a single row.
     */
    private String fingerprint;

    public int getPdfBookmarkId() {
        return pdfBookmarkId;
    }

    public void setPdfBookmarkId(int pdfBookmarkId) {
        this.pdfBookmarkId = pdfBookmarkId;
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

    public int getPdfIndex() {
        return pdfIndex;
    }

    public void setPdfIndex(int pdfIndex) {
        this.pdfIndex = pdfIndex;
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

    public String getPdfThumbnail() {
        return pdfThumbnail;
    }

    public void setPdfThumbnail(String pdfThumbnail) {
        this.pdfThumbnail = pdfThumbnail;
    }

    public String getFolioNumber() {
        return folioNumber;
    }

    public void setFolioNumber(String folioNumber) {
        this.folioNumber = folioNumber;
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
