package app.library.model

/**
 * Download state of an issue. The library rows read it, and the reader SDK stores its ordinal, so
 * entries keep their order.
 */
enum class DownloadStatus {
    NONE,
    NOT_DOWNLOADED,
    QUEUED,
    DOWNLOADING,
    PAUSED,
    DOWNLOADED,
    DOWNLOAD_COMPLETED,
    READY,
    ERROR,
    DOWNLOAD_ERROR,
    CELLULAR_ERROR,
    NOT_ALLOWED
}
