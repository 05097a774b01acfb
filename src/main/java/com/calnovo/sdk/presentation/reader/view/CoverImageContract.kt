/*
 * Pairs a cover view that draws the cover in a reader theme with an action that requests the cover
 * without one.
 */
package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.presentation.reader.model.CoverImageViewItem
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

interface CoverImageContract {

    interface View {
        fun loadImage(cover: CoverImageViewItem, readerTheme: ReaderTheme)
    }

    interface ViewActions {
        fun loadImage(cover: CoverImageViewItem)
    }
}
