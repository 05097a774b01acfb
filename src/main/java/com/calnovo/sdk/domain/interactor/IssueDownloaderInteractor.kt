package com.calnovo.sdk.domain.interactor

import app.resources.network.util.apiCall
import com.calnovo.common.data.webservice.model.validate
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.data.database.entity.AdsTable
import com.calnovo.sdk.data.database.entity.IssueTable
import com.calnovo.sdk.data.database.entity.PdfTable
import com.calnovo.sdk.data.database.entity.PublicationTable
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.webservice.ReaderApi
import com.calnovo.sdk.data.webservice.model.IssueContentDto
import com.calnovo.sdk.domain.model.DownloadIssueRequest
import com.calnovo.sdk.domain.model.DownloadStatus
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.domain.toIssueInformation
import com.calnovo.sdk.presentation.download.IssueDownloader
import java.net.URL

/**
 * Starts an issue's download: the first time, its content is asked of the server (which refuses
 * an issue the user may not read) and kept; then its files download in the background.
 */
class IssueDownloaderInteractor(
    private val api: ReaderApi,
    private val databaseRepository: DatabaseRepository,
    private val userRepository: UserRepository,
    private val preferences: CalnovoProPreferences,
    private val downloader: IssueDownloader,
    host: String
) {

    private val hostUrl = URL(host)

    fun getDownloadIssueRequest(issueId: Int) =
        DownloadIssueRequest(issueId, userRepository.newsstandId, userRepository.userId)

    /**
     * Returns once the issue's content is kept, before its files are downloaded. On mobile data
     * the user keeps downloads off, the download waits (NOT_ALLOWED) and this throws. An issue
     * downloaded already is returned as it stands.
     */
    suspend fun downloadIssue(request: DownloadIssueRequest): IssueInformation {
        val issue = databaseRepository.getIssue(request.issueId) ?: saveContent(request)
        if (issue.downloadStatus == DownloadStatus.DOWNLOADED.ordinal) return issue.toIssueInformation()
        if (!preferences.isDownloadAllowed) {
            databaseRepository.updateIssueDownload(issue.issueId, DownloadStatus.NOT_ALLOWED.ordinal, issue.downloadProgress)
            throw CalnovoErrorType.MobileDataDownloadNotAllowed()
        }
        databaseRepository.updateIssueDownload(issue.issueId, DownloadStatus.DOWNLOADING.ordinal, issue.downloadProgress)
        downloader.start(issue.issueId)
        return databaseRepository.getIssue(issue.issueId)!!.toIssueInformation()
    }

    private suspend fun saveContent(request: DownloadIssueRequest): IssueTable {
        val content = apiCall { api.getIssueContent(request.newsstandId, request.issueId, request.userId).validate() }
        val issue = content.toIssueTable(request.userId)
        val stories = content.stories.map { story ->
            StoriesTable(
                0, story.id, story.index, story.thumbnail?.let(::absolute), story.title, issue,
                story.ads?.map { AdsTable(0, it.id, it.index, absolute(it.url), it.folio, issue.issueId, story.id) },
                story.section, story.pageRange, story.pages?.firstOrNull(), absolute(story.url)
            )
        }
        val pages = content.pages.map {
            PdfTable(0, it.index, issue.issueId, absolute(it.url), it.thumbnail?.let(::absolute), it.folio)
        }
        val storyPages = content.stories.flatMap { story -> story.pages.orEmpty().map { story.id to it } }
        databaseRepository.saveIssue(issue, pages, stories, storyPages)
        return issue
    }

    /**
     * A guest's issue (no user) is marked as the device's, owner type 1.
     */
    private fun IssueContentDto.toIssueTable(userId: Long) = IssueTable(
        issueId, legacyIssueId, name, PublicationTable(publicationId, publicationName), absolute(coverImage),
        publishDate, pages.size, stories.size, hasPdf, hasXml,
        ownerType = if (userId > 0) 0 else 1,
        ownerId = userId,
        downloadStatus = DownloadStatus.NOT_DOWNLOADED.ordinal
    )

    private fun absolute(address: String) = URL(hostUrl, address).toString()
}
