/*
 * Declares the PDF reader's injector. It fills a PdfReaderActivity and returns the presenter typed
 * as the contract's ViewActions.
 */
package com.calnovo.sdk.presentation.dagger.component

import com.calnovo.sdk.presentation.reader.view.PdfReaderContract
import com.calnovo.sdk.presentation.reader.view.activity.PdfReaderActivity

interface PdfReaderComponent {
    fun inject(pdfReaderActivity: PdfReaderActivity)

    fun pdfReaderPresenter(): PdfReaderContract.ViewActions
}
