package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import java.io.File

interface StoryAdViewContract {

    interface View {
        fun showLoading()

        fun hideLoading()

        fun loadAd(image: File, readerTheme: ReaderTheme)
    }

    interface ViewActions {
        /**
         * Shows the ad once its image is downloaded; until then the page waits.
         */
        fun loadAd(ad: StoryAdViewItem)

        fun onDestroy()
    }
}
