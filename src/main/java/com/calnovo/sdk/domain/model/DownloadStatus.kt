package com.calnovo.sdk.domain.model

/**
 * Where an issue's download stands; stored by ordinal. NOT_ALLOWED is a download waiting for
 * Wi-Fi because the user keeps downloads off mobile data.
 */
enum class DownloadStatus {
    NOT_DOWNLOADED,
    DOWNLOADING,
    PAUSED,
    DOWNLOADED,
    ERROR,
    NOT_ALLOWED
}
