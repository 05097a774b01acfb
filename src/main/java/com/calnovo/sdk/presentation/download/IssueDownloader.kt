/*
 * Runs one coroutine per issue on the IO dispatcher and keeps it in a map keyed by issue id, which
 * start, cancel, join and isDownloading all read. Each run loads the issue, lists its files in a
 * fixed order and walks them. For each file it writes status and percent to the database, updates
 * the engine's notification and posts listener calls to the main thread. The run's finally block
 * clears its map entry only while that entry is still its own job.
 */
package com.calnovo.sdk.presentation.download

import android.os.Handler
import android.os.Looper
import app.resources.coroutines.CoroutineDispatchers
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.CalnovoProEngine
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.data.database.entity.IssueTable
import com.calnovo.sdk.data.webservice.ReaderApi
import com.calnovo.sdk.domain.model.DownloadStatus
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.presentation.download.event.DownloadErrorEvent
import com.calnovo.sdk.presentation.download.event.DownloadProgressEvent
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener
import com.calnovo.sdk.presentation.reader.event.AdAvailableEvent
import com.calnovo.sdk.presentation.reader.event.PageAvailableEvent
import com.calnovo.sdk.presentation.reader.event.StoryAvailableEvent
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Downloads the files of the stored issues into their folders: the cover, then the pages, the
 * stories and the ads, each file once. Every file downloaded moves the issue's progress, tells the
 * listeners and the reader screens; mobile data stops it when the user keeps downloads to Wi-Fi,
 * a lost connection pauses it, any other failure ends it in error.
 */
class IssueDownloader(
    private val api: ReaderApi,
    private val databaseRepository: DatabaseRepository,
    private val fileSystemRepository: FileSystemRepository,
    private val preferences: CalnovoProPreferences,
    private val engine: CalnovoProEngine,
    dispatchers: CoroutineDispatchers
) {

    /**
     * Copy-on-write, so adding and removing listeners from any thread does not disturb a
     * notification loop already running; registering the same listener twice keeps one entry.
     */
    private val listeners = CopyOnWriteArraySet<DownloaderListener>()
    /**
     * Issue id to its current job. An entry stays behind when download returns before its try
     * block, as when the issue is missing, which is why isDownloading also checks isActive.
     */
    private val jobs = ConcurrentHashMap<Int, Job>()
    /**
     * SupervisorJob keeps one issue's failing job from cancelling the other issues' jobs in this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.io())
    private val mainHandler = Handler(Looper.getMainLooper())

    fun registerListener(listener: DownloaderListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: DownloaderListener) {
        listeners.remove(listener)
    }

    fun isDownloading(issueId: Int) = jobs[issueId]?.isActive == true

    /**
     * Does nothing while the issue is already downloading.
     */
    fun start(issueId: Int) {
        if (isDownloading(issueId)) return
        // The lazy start lets the job be stored in the map before its body runs, so the finally in
        // download finds this job under the issue id.
        val job = scope.launch(start = CoroutineStart.LAZY) { download(issueId) }
        jobs[issueId] = job
        job.start()
    }

    /**
     * Stops the issue's download and waits until it stopped.
     */
    suspend fun cancel(issueId: Int) {
        // The entry is removed before waiting, so download's finally finds nothing of its own to
        // remove, and a start made during the wait launches a fresh job.
        jobs.remove(issueId)?.cancelAndJoin()
        engine.cancelNotification(issueId)
    }

    suspend fun join(issueId: Int) {
        jobs[issueId]?.join()
    }

    fun notifyStopped(publicationId: Int, issueId: Int) = tell { it.onIssueStopped(publicationId, issueId) }

    private suspend fun download(issueId: Int) {
        val issue = databaseRepository.getIssue(issueId) ?: return
        val publicationId = issue.publication.id
        // The list is fixed for the whole run; files the database gains later are picked up only
        // by the next start.
        val files = filesOf(issue)
        tell { it.onIssueStarted(publicationId, issueId) }
        try {
            files.forEachIndexed { position, file ->
                if (!preferences.isDownloadAllowed) {
                    databaseRepository.updateIssueDownload(issueId, DownloadStatus.NOT_ALLOWED.ordinal, progress(position, files.size))
                    engine.notifyPausedMobileData(issueId, issue.name)
                    tell { it.onIssuePaused(publicationId, issueId) }
                    // Non-local return out of the inline forEachIndexed: it leaves download and
                    // skips the completion steps, while finally still clears the entry.
                    return
                }
                // A file already on disk counts as done without fetching, which lets a paused or
                // failed run resume; fetch's .part step means a file only exists here once it is
                // complete.
                if (!file.target.exists()) {
                    fetch(file.url, file.target)
                    // Stops a cancelled run before it announces the file or moves progress.
                    coroutineContext.ensureActive()
                    file.event?.let { EventBus.getDefault().post(it) }
                }
                // Floored percent after this file, e.g. file 1 of 3 gives 33 and file 3 of 12
                // gives 25; listeners then get 0.25 for 25.
                val progress = progress(position + 1, files.size)
                databaseRepository.updateIssueDownload(issueId, DownloadStatus.DOWNLOADING.ordinal, progress)
                engine.notifyProgress(issueId, issue.name, progress)
                tell { it.onProgressChanged(publicationId, issueId, progress / 100f) }
            }
            databaseRepository.updateIssueDownload(issueId, DownloadStatus.DOWNLOADED.ordinal, 100)
            engine.notifyCompleted(issueId, issue.name)
            // The EventBus progress event is posted only here, at 100, not after each file.
            EventBus.getDefault().post(DownloadProgressEvent(publicationId, issueId, 100))
            tell { it.onIssueCompleted(publicationId, issueId) }
        } catch (exception: CancellationException) {
            // CancellationException is itself an Exception, so it is rethrown before the last
            // handler could store it as an error; the job then ends cancelled with no status
            // written.
            throw exception
        } catch (exception: IOException) {
            // Network failures and a failed rename in fetch land here. The issue is stored as
            // PAUSED with the progress read when this run began, not the files fetched during it.
            databaseRepository.updateIssueDownload(issueId, DownloadStatus.PAUSED.ordinal, issue.downloadProgress)
            engine.notifyPausedNoInternet(issueId, issue.name)
            tell { it.onIssuePaused(publicationId, issueId) }
        } catch (exception: Exception) {
            // A CalnovoException passes through as is; any other exception becomes InternalError
            // carrying its message, for both the event and the listeners.
            val error = exception as? CalnovoException ?: CalnovoErrorType.InternalError(exception.message)
            databaseRepository.updateIssueDownload(issueId, DownloadStatus.ERROR.ordinal, issue.downloadProgress)
            engine.notifyError(issueId, issue.name)
            EventBus.getDefault().post(DownloadErrorEvent(publicationId, issueId, error))
            tell { it.onIssueError(publicationId, issueId, error) }
        } finally {
            // The two-argument remove drops the entry only if it still maps to this coroutine's
            // job, so a job started after a cancel keeps its entry.
            jobs.remove(issueId, coroutineContext[Job])
        }
    }

    /**
     * Integer percent of done over total. The zero guard avoids dividing by zero, though the list
     * always holds at least the cover.
     */
    private fun progress(done: Int, total: Int) = if (total == 0) 100 else done * 100 / total

    private fun filesOf(issue: IssueTable): List<IssueFile> {
        val publicationId = issue.publication.id
        val issueId = issue.issueId
        val cover = IssueFile(
            issue.coverImage,
            File(fileSystemRepository.getIssueDir(publicationId, issueId), fileSystemRepository.getFileNameFromUrl(URL(issue.coverImage)))
        )
        // Each page yields its PDF, with a page-available event, then its thumbnail if it has one;
        // listOfNotNull drops a missing thumbnail, and thumbnails post no event.
        val pages = databaseRepository.getPdfPages(issueId).flatMap { page ->
            listOfNotNull(
                IssueFile(page.url, fileSystemRepository.getPdfFile(publicationId, issueId, page.index)!!,
                    PageAvailableEvent(publicationId, issueId, page.index)),
                page.thumbnail?.let { IssueFile(it, fileSystemRepository.getPdfThumbnailFile(publicationId, issueId, page.index)) }
            )
        }
        val stories = databaseRepository.getStories(issueId)
        val storyFiles = stories.map { story ->
            IssueFile(story.url, fileSystemRepository.getStoryFile(publicationId, issueId, story.storyId),
                StoryAvailableEvent(publicationId, issueId, story.storyId))
        }
        // Ads follow all stories. An ad without a URL is left out, and a story with null ads
        // counts as having none.
        val adFiles = stories.flatMap { story ->
            story.ads.orEmpty().filter { it.url != null }.map { ad ->
                IssueFile(ad.url!!, fileSystemRepository.getAdFile(publicationId, issueId, ad.adId),
                    AdAvailableEvent(publicationId, issueId, story.storyId, ad.adId))
            }
        }
        // This order is the download order, and progress counts files along it.
        return listOf(cover) + pages + storyFiles + adFiles
    }

    /**
     * Written beside the target first, so a file that exists is complete.
     */
    private suspend fun fetch(url: String, target: File) {
        target.parentFile?.mkdirs()
        // Data goes to a .part file beside the target; opening it for output overwrites whatever
        // an earlier interrupted attempt left there.
        val part = File(target.path + ".part")
        api.downloadFile(url).use { body ->
            part.outputStream().use { body.byteStream().copyTo(it) }
        }
        // A false result from renameTo becomes an IOException, so the run pauses rather than
        // ending in error.
        if (!part.renameTo(target)) throw IOException("Cannot write ${target.path}")
    }

    private fun tell(call: (DownloaderListener) -> Unit) {
        mainHandler.post { listeners.forEach(call) }
    }

    private class IssueFile(val url: String, val target: File, val event: Any? = null)
}
