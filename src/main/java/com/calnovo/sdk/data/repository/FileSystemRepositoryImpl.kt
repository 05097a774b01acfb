/*
 * Turns publication, issue, page, story, ad and article ids into file paths under one private
 * root; the getters only build paths and neither create nor check files. Every per-issue path
 * hangs off getIssueDir, so getIssueSize and deleteIssueDir cover all of an issue's files at once.
 */
package com.calnovo.sdk.data.repository

import android.content.Context
import com.calnovo.sdk.domain.repository.FileSystemRepository
import java.io.File
import java.net.URL

/**
 * Keeps the issues under the app's private files: calnovo_sdk/<publication>/<issue>/.
 */
class FileSystemRepositoryImpl(context: Context) : FileSystemRepository {

    private val root = File(context.filesDir, "calnovo_sdk")

    override fun getIssueDir(publicationId: Int, issueId: Int) = File(root, "$publicationId/$issueId")

    /**
     * Takes the last segment of the URL path, which excludes any query: a path /a/b/page.pdf with
     * ?v=2 gives page.pdf.
     */
    override fun getFileNameFromUrl(url: URL): String = url.path.substringAfterLast('/')

    override fun getPdfFile(publicationId: Int, issueId: Int, pageIndex: Int): File? =
        File(getIssueDir(publicationId, issueId), "pages/$pageIndex.pdf")

    override fun getPdfFullFile(publicationId: Int, issueId: Int) =
        File(getIssueDir(publicationId, issueId), "issue.pdf")

    override fun getPdfThumbnailFile(publicationId: Int, issueId: Int, pageIndex: Int) =
        File(getIssueDir(publicationId, issueId), "thumbnails/$pageIndex")

    override fun getStoryFile(publicationId: Int, issueId: Int, storyId: Int) =
        File(getIssueDir(publicationId, issueId), "stories/$storyId.html")

    override fun getAdFile(publicationId: Int, issueId: Int, adId: Int) =
        File(getIssueDir(publicationId, issueId), "ads/$adId")

    /**
     * Articles lie outside every issue directory, so deleting an issue leaves them in place.
     */
    override fun getArticleFile(articleId: Int) = File(root, "articles/$articleId.html")

    /**
     * Sums the sizes of regular files at any depth; a missing directory gives 0.
     */
    override fun getIssueSize(publicationId: Int, issueId: Int): Long =
        getIssueDir(publicationId, issueId).walkTopDown().filter { it.isFile }.sumOf { it.length() }

    override fun deleteIssueDir(publicationId: Int, issueId: Int) {
        getIssueDir(publicationId, issueId).deleteRecursively()
    }
}
