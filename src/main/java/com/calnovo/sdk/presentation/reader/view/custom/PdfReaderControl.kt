/*
 * Extends the PDF viewer control to show an issue whose pages arrive as separate one-page PDF
 * files, each opened by trying a list of candidate passwords. openIssue stores the issue and its
 * passwords. Unless a combined file already exists, it then builds a document of blank pages sized
 * from one page file and starts an IO loop that swaps each downloaded page into place.
 * onPageDownloaded feeds page indexes into the queue that loop drains, and a page landing at or
 * just after the visible page triggers a relayout on the main thread. The control also forwards
 * gestures, link taps and page changes to a weakly held listener, and it cancels both coroutine
 * scopes on destroy.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import com.pdftron.common.PDFNetException
import com.pdftron.pdf.PDFDoc
import com.pdftron.pdf.PDFViewCtrl
import com.pdftron.pdf.Page
import com.pdftron.pdf.Rect
import com.pdftron.sdf.SecurityHandler
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import com.calnovo.sdk.utils.SecurityUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

private val TAG = PdfReaderControl::class.java.simpleName

// PDF viewer license key
private const val PDF_PRIVATE_KEY = "YOUR_PDF_LICENSE_KEY"

class PdfReaderControl : PDFViewCtrl, PdfControlListener,
    PDFViewCtrl.PageChangeListener {

    /**
     * Both scopes live until destroy cancels them. The page loader runs on the IO scope, and
     * listener calls and relayouts are posted to the main scope.
     */
    val ioScope = CoroutineScope(Dispatchers.IO)
    val mainScope = CoroutineScope(Dispatchers.Main)
    // Filled on the main thread as pages download and read by the loader on the IO thread.
    private val queuePendingPages: Queue<Int> = ConcurrentLinkedQueue()
    /**
     * Written by the IO loader. Its size is what stops the loader, once it reaches numPdfPages.
     */
    private val pagesContentLoadedList: MutableList<Int> = Collections.synchronizedList(mutableListOf())
    /**
     * Zero-based page indexes reported by onPageDownloaded. An ONGOING page change to one of these
     * numbers forces a relayout, and the number is then removed.
     */
    private val pagesToRenderList = mutableListOf<Int>()
    /**
     * Read once in init; setOrientation and createBlankDoc both depend on it.
     */
    private var isLandscape = false
    /**
     * Page asked for before a document existed; createBlankDoc opens this page's file to size the
     * blank pages.
     */
    private var requestedPage = 0
    /**
     * Held weakly so that this control does not keep the host alive.
     */
    private var mPdfCtrlListeners: WeakReference<PdfControlListener?>? = null
    /**
     * Must be set before opening an issue, because getPdfPage and getFullPdfFile dereference it
     * with !!.
     */
    var fileSystemRepository: FileSystemRepository? = null
    private lateinit var issueInformation: IssueInformation
    private var pdfPasswords: Array<String?>? = null
    /**
     * Last page reported by onPageChange, or -1 before the first change. At -1, only pageToAdd 0
     * passes the relayout check in addPageToDoc.
     */
    private var actualPage = -1

    constructor(
        context: Context, attrs: AttributeSet
    ) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context, attrs: AttributeSet, defStyle: Int
    ) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * Orientation is read first because setOrientation, called from initializePdfTronSdk, depends
     * on it.
     */
    private fun init() {
        isLandscape = UIUtilsSDK.isLandscape(context)
        initializePdfTronSdk()
    }

    /**
     * Queues every index from 0 to numPdfPages inclusive; with 3 pages that is 0, 1, 2 and 3. An
     * index whose file is not on disk is polled and dropped, because getPdfPage returns null. It
     * comes back only when onPageDownloaded queues it again.
     */
    private fun initPendingQueue() {
        queuePendingPages.clear()
        queuePendingPages.addAll((0..issueInformation.numPdfPages).toList())
    }

    fun setPdfCtrlListeners(pdfCtrlListeners: PdfControlListener?) {
        mPdfCtrlListeners = pdfCtrlListeners?.let { WeakReference(it) }
    }

    /**
     * Must run before any page file is opened, since openPdfDoc tries each of these passwords.
     */
    fun setIssue(issueInformation: IssueInformation) {
        this.issueInformation = issueInformation
        this.pdfPasswords = SecurityUtils.getPdfPasswords(
            "PDF_PASSWORD_KEY_PLACEHOLDER",
            issueInformation.issueLegacyId.toString(), issueInformation.issueId.toString()
        )
    }

    /**
     * Keeps polling the queue until the document is cleared or every page has been loaded. For
     * each index it gets, it notifies the listener on the main thread and then merges that page
     * file into the document.
     */
    private fun chargeAllPagesContent() {
        ioScope.launch {
            while (doc != null && pagesContentLoadedList.size < issueInformation.numPdfPages) {
                val remainingPageNumber: Int? = queuePendingPages.poll()
                if (remainingPageNumber != null) {
                    readyToRead()
                    addPageToDoc(remainingPageNumber)
                }
            }
        }
    }

    /**
     * Hops to the main thread before calling the listener, because this is called from the IO
     * loop.
     */
    private fun readyToRead() {
        mainScope.launch {
            mPdfCtrlListeners?.get()?.onSomeContentLoaded()
        }
    }

    /**
     * Returns null when the repository has no file for this page or the file does not exist yet.
     */
    private fun getPdfPage(pageNumber: Int): PDFDoc? {
        val pdfFile = this.fileSystemRepository!!.getPdfFile(
            this.issueInformation.publicationId, this.issueInformation.issueId, pageNumber
        )
        if (pdfFile != null && pdfFile.exists()) {
            return openPdfDoc(pdfFile)
        }
        return null
    }

    private fun addPageToDoc(pageToAdd: Int) {
        // The one-page document is opened in the try, so a damaged file is only logged, and it is
        // always closed in the finally block, whatever happens while copying its page.
        var doc: PDFDoc? = null
        try {
            doc = this.getPdfPage(pageToAdd) ?: return
            val page: Page? = doc?.getPage(1)
            // The viewer's pages are 1-based, so index 2 becomes page 3.
            val pageDocNumber: Int = pageToAdd + 1
            val docPdf = this.doc
            if (docPdf != null) {
                if (page != null) {
                    // Skips a page beyond the placeholder document, for example an index past the
                    // blank pages that createBlankDoc made.
                    if (pageDocNumber <= this.pageCount) {
                        // Replace the blank placeholder page with the downloaded one, with the
                        // document locked against the viewer rendering it meanwhile
                        docPdf.lock()
                        try {
                            // The new page goes in before the placeholder, which shifts the
                            // placeholder one place on, where it is removed. For index 2: insert
                            // at 3, and the blank moves to 4 and is removed.
                            docPdf.pageInsert(docPdf.getPageIterator(pageDocNumber), page)
                            docPdf.pageRemove(docPdf.getPageIterator(pageDocNumber + 1))
                        } finally {
                            docPdf.unlock()
                        }
                        pagesContentLoadedList.add(pageToAdd)
                    }
                }
                // With actualPage 4, indexes 3, 4 and 5 (pages 4, 5 and 6) trigger a relayout,
                // which covers the visible page and the pages facing it.
                if (pageToAdd == actualPage || pageDocNumber == actualPage || pageToAdd - 1 == actualPage) {
                    updateReaderView()
                }
            }
        } catch (pNe: PDFNetException) {
            Log.e(TAG, "Error while adding page to doc", pNe)
        } catch (io: IOException) {
            Log.e(TAG, "Error while adding page to doc", io)
        } catch (ex: Exception) {
            Log.e(TAG, "addPageToDoc", ex)
        } finally {
            try {
                doc?.close()
            } catch (pNe: PDFNetException) {
                Log.e(TAG, "addPageToDoc finally", pNe)
            } catch (ex: Exception) {
                Log.e(TAG, "addPageToDoc finally", ex)
            }
        }
    }

    /**
     * The requested page's own file becomes the base document. A blank page the size of its
     * visible content box is pushed pageCount - 1 times, so the document ends up with pageCount
     * pages, and its first page holds the requested file's content until addPageToDoc(0) replaces
     * it. For 10 pages that is 10 in portrait and 11 in landscape. Returns null when the requested
     * file is missing, which makes openCurrentIssue fail.
     */
    private fun createBlankDoc(): PDFDoc? {
        var baseDoc: PDFDoc? = null
        var pageBlank: Page? = null
        val pageCount: Int = if (this.isLandscape) {
            this.issueInformation.numPdfPages + 1
        } else {
            this.issueInformation.numPdfPages
        }
        try {
            baseDoc = getPdfPage(requestedPage)
            val rect: Rect? = baseDoc?.getPage(1)?.visibleContentBox
            if (baseDoc != null) {
                pageBlank = baseDoc.pageCreate(rect)
            }
            for (i in 1 until pageCount) {
                baseDoc?.pagePushBack(pageBlank)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error while creating blank pages", e)
        }
        return baseDoc
    }

    @Throws(PDFNetException::class)
    private fun createFullPdfFile() {
        var fullPdfFile = getFullPdfFile()
        if (fullPdfFile.exists()) {
            fullPdfFile.delete()
        }
        val handler = SecurityHandler()
        handler.changeUserPassword(this.pdfPasswords!![0])
        doc.setSecurityHandler(handler)
        doc.lock()
        doc.save(fullPdfFile.absolutePath, 0L, null)
        doc.unlock()
        doc.close()
    }

    private fun getFullPdfFile(): File {
        return this.fileSystemRepository!!.getPdfFullFile(
            this.issueInformation.publicationId,
            this.issueInformation.issueId
        )
    }

    /**
     * Cancelling the scopes stops posted work, and setDoc(null) also makes the loader's doc !=
     * null check fail.
     */
    @Synchronized
    override fun destroy() {
        super.destroy()
        ioScope.cancel()
        mainScope.cancel()
        removePageChangeListener(this)
        mPdfCtrlListeners = null
        setDoc(null)
    }

    @Throws(IOException::class, PDFNetException::class, FileNotFoundException::class)
    private fun openPdfDoc(mFileToRead: File): PDFDoc? {
        val fis: InputStream = FileInputStream(mFileToRead)
        val pDocReader = PDFDoc(fis)
        val rawPasswords: Int? = this.pdfPasswords?.size
        var isDocumentOpened = false
        var currentRawPasswordsIndex = 0
        // Try each candidate password until one unlocks the document
        while (!isDocumentOpened && currentRawPasswordsIndex < rawPasswords!!) {
            val currentPassword = this.pdfPasswords!![currentRawPasswordsIndex]
            isDocumentOpened = pDocReader.initStdSecurityHandler(currentPassword)
            currentRawPasswordsIndex++
        }
        return pDocReader
    }

    private fun initializePdfTronSdk() {
        try {
            toolManager = PdfToolManager(this, this)
            val maxMemory = Runtime.getRuntime().maxMemory()
            // A third of the maximum heap, in megabytes, rounded down by integer division: a 256
            // MB heap gives 85.
            val pdfTronTotalCacheMemory = maxMemory / 1024 / 1024 / 3
            setRenderedContentCacheSize(pdfTronTotalCacheMemory)
            setCaching(true)
            setHighlightFields(true)
            // Zoom is limited to between 1 and 6 times the fitted size.
            setZoomLimits(ZoomLimitMode.RELATIVE, 1.0, 6.0)
            setPageSpacing(0, 0, 0, 0)
            setDrawAnnotations(false)
            setProgressiveRendering(true, 500, 100)
            addPageChangeListener(this)
            setClientBackgroundColor(0, 0, 0, false)
            setOrientation()
        } catch (pex: Exception) {
            Log.e(TAG, "Unable to initialize PDFTron", pex)
        }
    }

    private fun setOrientation() {
        if (isLandscape) {
            // In landscape the first page is shown alone as a cover, the rest follow in pairs, and
            // each spread fits the height. In portrait one page fits the width.
            pagePresentationMode = PagePresentationMode.FACING_COVER
            pageViewMode = PageViewMode.FIT_HEIGHT
        } else {
            pagePresentationMode = PagePresentationMode.SINGLE
            pageViewMode = PageViewMode.FIT_WIDTH
        }
    }

    /**
     * addPageToDoc runs on the IO thread, so the layout update is posted to the main scope.
     */
    private fun updateReaderView() {
        try {
            mainScope.launch {
                this@PdfReaderControl.updatePageLayout()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error while updating page layout", e)
        }
    }

    override fun onBeginPageChange() {}

    override fun onPageChange(
        oldPage: Int, currentPage: Int, pageChangeState: PageChangeState
    ) {
        // END and BEGIN are forwarded to the listener. ONGOING relayouts once if the page number
        // was marked by onPageDownloaded. actualPage is updated for every state.
        when (pageChangeState) {
            PageChangeState.END -> mPdfCtrlListeners?.get()?.onPageChanged(currentPage)
            PageChangeState.BEGIN -> mPdfCtrlListeners?.get()?.onBeginPageChange()
            PageChangeState.ONGOING -> {
                if (pagesToRenderList.contains(currentPage)) {
                    updateReaderView()
                    pagesToRenderList.remove(currentPage)
                }
            }
        }
        actualPage = currentPage
    }

    /**
     * With no document yet, the page is only remembered for createBlankDoc and true is returned.
     */
    override fun setCurrentPage(requestedPage: Int): Boolean {
        val result: Boolean
        if (doc != null) {
            result = super.setCurrentPage(requestedPage)
        } else {
            this.requestedPage = requestedPage
            result = true
        }
        return result
    }

    fun openIssue(issueInformation: IssueInformation): Boolean {
        setIssue(issueInformation)
        return openCurrentIssue()
    }

    /**
     * If the combined file already exists, this returns true without building a document or
     * starting the loader.
     */
    fun openCurrentIssue(): Boolean {
        if (!this.getFullPdfFile().exists()) {
            initPendingQueue()
            val blankDoc = createBlankDoc()
            if (blankDoc == null) {
                return false
            }
            doc = blankDoc
            chargeAllPagesContent()
        }
        return true
    }

    override fun onScale(x: Float, y: Float, zoom: Double) {
        // Forwards the control's current zoom instead of the zoom argument.
        mPdfCtrlListeners?.get()?.onScale(x, y, this.zoom)
    }

    override fun onScaleEnd() {
        mPdfCtrlListeners?.get()?.onScaleEnd()
    }

    override fun onSwipeUp() {
        mPdfCtrlListeners?.get()?.onSwipeUp()
    }

    override fun onPageClicked() {
        mPdfCtrlListeners?.get()?.onPageClicked()
    }

    /**
     * Nothing to do here: readyToRead already calls the listener's onSomeContentLoaded directly.
     */
    override fun onSomeContentLoaded() {}

    override fun onPageChanged(pageNumber: Int) {
        mPdfCtrlListeners?.get()?.onPageChanged(pageNumber)
    }

    override fun onHyperLinkClicked(url: String) {
        mPdfCtrlListeners?.get()?.onHyperLinkClicked(url)
    }

    override fun onMailToLinkClicked(recipient: String) {
        mPdfCtrlListeners?.get()?.onMailToLinkClicked(recipient)
    }

    /**
     * Queues the index unless it is already loaded or queued, and always marks it for a relayout
     * on the next ONGOING page change.
     */
    override fun onPageDownloaded(pageGlobalIndex: Int) {
        if (!this.pagesContentLoadedList.contains(pageGlobalIndex) &&
            !queuePendingPages.contains(pageGlobalIndex)
        ) {
            queuePendingPages.add(pageGlobalIndex)
        }
        pagesToRenderList.add(pageGlobalIndex)
    }

    /**
     * True if the combined file exists, or else if the file for page index 0 exists. False when no
     * repository is set.
     */
    fun existAtLeastOnePage(): Boolean {
        var existPdfFullFile: Boolean? = this.fileSystemRepository?.getPdfFullFile(
            this.issueInformation.publicationId, this.issueInformation.issueId
        )?.exists()
        if (existPdfFullFile != true) {
            existPdfFullFile = this.fileSystemRepository?.getPdfFile(
                this.issueInformation.publicationId, this.issueInformation.issueId, 0
            )?.exists()
            if (existPdfFullFile == true) {
                return true
            }
        } else {
            return true
        }
        return false
    }

    /**
     * Turns a zero-based position into a viewer page. Position 3 gives page 4 in portrait, and
     * page 7 in landscape, where the cover stands alone and the other pages come in pairs.
     */
    fun setPdfPageByRelativePosition(pagePosition: Int) {
        var positionToSet = pagePosition
        if (isLandscape) {
            positionToSet *= 2
        }
        positionToSet++
        setCurrentPage(positionToSet)
    }
}
