/*
 * Builds the list of navigation tips to show. It always starts with tap and swipe, then adds each
 * optional entry only when the reader configuration enables it.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor.HowToNavigateOption
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.UserRepository

/**
 * Bookmarks are offered to a signed-in user only, the pages overview when thumbnails navigation is
 * on.
 */
class ReaderCustomizationInteractorImpl(
    private val userRepository: UserRepository,
    private val readerConfigurationRepository: ReaderConfigurationRepository
) : ReaderCustomizationInteractor {

    override fun getHowToNavigateOptions(): List<HowToNavigateOption> = with(readerConfigurationRepository) {
        // takeIf yields null for a disabled option and listOfNotNull drops it, keeping the listed
        // order; with only text mode and thumbnails on and user id 0, the result is TAP_ON, SWIPE,
        // TEXT_MODE, TEXT_TOOLS, CONTENT_OVERVIEW.
        listOfNotNull(
            HowToNavigateOption.TAP_ON,
            HowToNavigateOption.SWIPE,
            HowToNavigateOption.PDF_MODE.takeIf { isPdfModeEnabled },
            HowToNavigateOption.TEXT_MODE.takeIf { isTextModeEnabled },
            HowToNavigateOption.TEXT_TOOLS,
            HowToNavigateOption.BOOKMARK.takeIf { isBookmarkEnabled && userRepository.userId > 0 },
            HowToNavigateOption.CONTENT_OVERVIEW.takeIf { isThumbnailsNavigationEnabled }
        )
    }
}
