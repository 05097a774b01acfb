package com.app.baseapplication.common.presentation.util.extensions

import com.calnovo.common.domain.exception.CalnovoErrorType
import java.io.IOException

/**
 * True for a failure to reach the server: the API layer's network error or an I/O failure.
 */
fun Throwable.isNetworkError(): Boolean = this is CalnovoErrorType.NetworkError || this is IOException

/**
 * True when a download was refused because the preferences forbid mobile data.
 */
fun Throwable.isMobileDataNotAllowedError(): Boolean = this is CalnovoErrorType.MobileDataDownloadNotAllowed
