/*
 * Shows a story's ad from its downloaded image. loadAd checks for the file on disk and either
 * passes it to the view with the reader theme or shows loading.
 */
package com.calnovo.sdk.presentation.reader

import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract

class StoryAdViewPresenter(
    private val view: StoryAdViewContract.View,
    private val configurationRepository: ReaderConfigurationRepository,
    private val fileSystemRepository: FileSystemRepository
) : StoryAdViewContract.ViewActions {

    override fun loadAd(ad: StoryAdViewItem) {
        val image = fileSystemRepository.getAdFile(ad.publicationId, ad.issueId, ad.adId)
        // Nothing here retries when the file is missing, so loadAd has to be called again once the
        // image exists.
        if (image.exists()) {
            view.hideLoading()
            view.loadAd(image, configurationRepository.readerTheme)
        } else {
            view.showLoading()
        }
    }

    /**
     * Nothing runs past the page: the ad is read from the device.
     */
    override fun onDestroy() = Unit
}
