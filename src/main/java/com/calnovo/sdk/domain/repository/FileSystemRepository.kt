package com.calnovo.sdk.domain.repository

import java.io.File
import java.net.URL

/**
 * Where an issue's downloaded files are kept: one folder per issue, pages, stories and ads under it.
 */
interface FileSystemRepository {

    fun getIssueDir(publicationId: Int, issueId: Int): File

    /**
     * The last segment of the URL's path, the name its file is kept under.
     */
    fun getFileNameFromUrl(url: URL): String

    /**
     * The one-page PDF of the page at pageIndex; it exists once downloaded.
     */
    fun getPdfFile(publicationId: Int, issueId: Int, pageIndex: Int): File?

    /**
     * The issue's pages joined in one PDF.
     */
    fun getPdfFullFile(publicationId: Int, issueId: Int): File

    fun getPdfThumbnailFile(publicationId: Int, issueId: Int, pageIndex: Int): File

    fun getStoryFile(publicationId: Int, issueId: Int, storyId: Int): File

    fun getAdFile(publicationId: Int, issueId: Int, adId: Int): File

    /**
     * A single story opened on its own, outside its downloaded issue.
     */
    fun getArticleFile(articleId: Int): File

    /**
     * Bytes taken by the issue's folder.
     */
    fun getIssueSize(publicationId: Int, issueId: Int): Long

    fun deleteIssueDir(publicationId: Int, issueId: Int)
}
