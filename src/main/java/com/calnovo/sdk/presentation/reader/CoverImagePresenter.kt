/*
 * Passes a cover item to its view with the reader theme, read from the configuration repository on
 * each call so the cover follows the current theme.
 */
package com.calnovo.sdk.presentation.reader

import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.presentation.reader.model.CoverImageViewItem
import com.calnovo.sdk.presentation.reader.view.CoverImageContract

class CoverImagePresenter(
    private val view: CoverImageContract.View,
    private val configurationRepository: ReaderConfigurationRepository
) : CoverImageContract.ViewActions {

    override fun loadImage(cover: CoverImageViewItem) = view.loadImage(cover, configurationRepository.readerTheme)
}
