/*
 * Coordinates the downloader, the database and the file store for issues on the device. The
 * database rows decide which issues exist, and the file store holds each issue's files under its
 * publication. Deleting an issue cancels its download first, then removes its files, then removes
 * its row. resumeDownloads and deleteExpiredIssues scan every stored issue and act only on those
 * whose status matches.
 */
package com.calnovo.sdk

import com.calnovo.sdk.domain.SdkContentProvider
import com.calnovo.sdk.domain.interactor.IssueDownloaderInteractor
import com.calnovo.sdk.domain.model.DownloadStatus
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.presentation.content.event.ExpiredIssuesDeletedEvent
import com.calnovo.sdk.presentation.download.IssueDownloader
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * The issues on this device: their downloads and their removal.
 */
class CalnovoProContent(
    private val issueDownloaderInteractor: IssueDownloaderInteractor,
    private val downloader: IssueDownloader,
    private val databaseRepository: DatabaseRepository,
    private val fileSystemRepository: FileSystemRepository,
    private val sdkContentProvider: SdkContentProvider,
    private val preferences: CalnovoProPreferences
) {

    /**
     * Builds the download request for this id, then suspends until the interactor returns the
     * issue's information.
     */
    suspend fun downloadIssue(issueId: Int): IssueInformation =
        issueDownloaderInteractor.downloadIssue(issueDownloaderInteractor.getDownloadIssueRequest(issueId))

    fun getIssuesInformation() = sdkContentProvider.getIssuesInformation()

    fun getIssueInformation(issueId: Int) = sdkContentProvider.getIssueInformation(issueId)

    /**
     * Returns 0 when the issue has no row; otherwise returns the size the file store reports for
     * its publication id and issue id.
     */
    fun getIssueFileSize(issueId: Int): Long =
        databaseRepository.getIssue(issueId)?.let { fileSystemRepository.getIssueSize(it.publication.id, issueId) } ?: 0

    fun registerDownloaderListener(listener: DownloaderListener) = downloader.registerListener(listener)

    fun unregisterDownloaderListener(listener: DownloaderListener) = downloader.unregisterListener(listener)

    /**
     * Stops the download and removes what was downloaded of the issue; its bookmarks stay.
     * Returns whether the issue was on the device.
     */
    suspend fun deleteIssue(issueId: Int): Boolean {
        // Cancelled before the row lookup, so a download with no stored row is still stopped.
        downloader.cancel(issueId)
        val issue = databaseRepository.getIssue(issueId) ?: return false
        fileSystemRepository.deleteIssueDir(issue.publication.id, issueId)
        databaseRepository.deleteIssue(issueId)
        return true
    }

    suspend fun deleteIssues(issueIds: List<Int>) = issueIds.forEach { deleteIssue(it) }

    suspend fun deleteAllIssues() = deleteIssues(databaseRepository.getIssues().map { it.issueId })

    /**
     * The listeners hear the download stopped.
     */
    suspend fun cancelDownload(issueId: Int) {
        // Read first because deleteIssue removes the row that holds the publication id the stop
        // notice needs; with no row, nothing at all is done.
        val publicationId = databaseRepository.getIssue(issueId)?.publication?.id ?: return
        deleteIssue(issueId)
        downloader.notifyStopped(publicationId, issueId)
    }

    /**
     * Goes on with the downloads that were under way, paused, or waiting for Wi-Fi when it is
     * allowed again.
     */
    fun resumeDownloads() {
        if (!preferences.isDownloadAllowed) return
        // Compared by ordinal because the rows store the status as an Int.
        val pending = setOf(DownloadStatus.DOWNLOADING.ordinal, DownloadStatus.PAUSED.ordinal, DownloadStatus.NOT_ALLOWED.ordinal)
        databaseRepository.getIssues().filter { it.downloadStatus in pending }.forEach {
            // Each matching row is marked as downloading with its progress kept (a paused issue at
            // 40 stays at 40) before its download restarts.
            databaseRepository.updateIssueDownload(it.issueId, DownloadStatus.DOWNLOADING.ordinal, it.downloadProgress)
            downloader.start(it.issueId)
        }
    }

    /**
     * Removes the downloaded issues left unopened longer than the auto-delete period, and tells
     * the library.
     */
    suspend fun deleteExpiredIssues() {
        val days = preferences.autoDeleteMode.days
        // Zero days means auto-delete is off.
        if (days == 0) return
        val limit = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days.toLong())
        val expired = databaseRepository.getIssues().filter {
            // The range 1 until limit excludes a time of 0 and anything opened at or after the
            // limit; with 7 days, an issue last opened 8 days ago is removed.
            it.downloadStatus == DownloadStatus.DOWNLOADED.ordinal && it.lastTimeOpened in 1 until limit
        }
        if (expired.isEmpty()) return
        deleteIssues(expired.map { it.issueId })
        // Posted as sticky so that a subscriber registering later still receives it; besides the
        // count, it names only the first expired issue.
        EventBus.getDefault().postSticky(
            ExpiredIssuesDeletedEvent(expired.size, expired.first().name, expired.first().publication.name)
        )
    }
}
