package com.calnovo.sdk.presentation.reader.view.custom

/**
 * Tag for log output, taken from the class's simple name.
 */
private val TAG = PdfReaderControl::class.java.simpleName

// PDF viewer license key
private const val PDF_PRIVATE_KEY = "YOUR_PDF_LICENSE_KEY"
