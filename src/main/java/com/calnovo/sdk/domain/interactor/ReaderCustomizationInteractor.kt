package com.calnovo.sdk.domain.interactor

/**
 * The ways to move around the reader that the user is shown, as far as the app enabled them.
 */
interface ReaderCustomizationInteractor {

    enum class HowToNavigateOption {
        TAP_ON,
        SWIPE,
        PDF_MODE,
        TEXT_MODE,
        TEXT_TOOLS,
        BOOKMARK,
        CONTENT_OVERVIEW
    }

    fun getHowToNavigateOptions(): List<HowToNavigateOption>
}
