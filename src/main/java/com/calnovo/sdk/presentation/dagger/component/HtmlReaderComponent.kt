/*
 * Declares the injector for the HTML reader screen. It fills an HtmlReaderActivity and can also
 * return the reader's presenter directly.
 */
package com.calnovo.sdk.presentation.dagger.component

import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivity

interface HtmlReaderComponent {
    fun inject(htmlReaderActivity: HtmlReaderActivity)

    fun htmlReaderPresenter(): HtmlReaderContract.Presenter
}
