package com.calnovo.sdk.domain

import com.calnovo.sdk.data.database.entity.IssueTable
import com.calnovo.sdk.domain.model.DownloadStatus
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.presentation.reader.view.custom.getReadMode

/**
 * What the SDK keeps of the issues on this device, as the app and the reader see it.
 */
class SdkContentProvider(private val databaseRepository: DatabaseRepository) {

    fun updateLastTimeOpened(issueId: Int) =
        databaseRepository.updateLastTimeOpened(issueId, System.currentTimeMillis())

    /**
     * The ordinal of the issue's DownloadStatus, null when the issue is not on the device.
     */
    fun getDownloadStatus(issueId: Int): Int? = databaseRepository.getIssue(issueId)?.downloadStatus

    fun getIssueInformation(issueId: Int): IssueInformation? =
        databaseRepository.getIssue(issueId)?.toIssueInformation()

    fun getIssuesInformation(): List<IssueInformation> = databaseRepository.getIssues().map { it.toIssueInformation() }
}

fun IssueTable.toIssueInformation() = IssueInformation().also {
    it.issueId = issueId
    it.publicationId = publication.id
    it.issueLegacyId = legacyId
    it.name = name
    it.publicationName = publication.name
    it.coverImage = coverImage
    it.publishDate = publishDate
    it.numPdfPages = numPages
    it.numStories = numStories
    it.hasPdf = hasPdf
    it.hasXml = hasXml
    it.downloadStatus = downloadStatus
    it.downloadProgress = downloadProgress
    it.isFullDownloaded = downloadStatus == DownloadStatus.DOWNLOADED.ordinal
    it.ownerType = ownerType
    it.ownerId = ownerId
    it.lastItemRead = lastItemRead
    it.lastReaderMode = lastReaderMode.getReadMode()
}
