/*
 * Holds the reading look shared by the text readers. Theme, font size and brightness are read from
 * the configuration repository on each access. A theme or font change is saved first and then
 * posted on EventBus, so a subscriber that reads the repository already sees the new value.
 */
package com.calnovo.sdk.presentation.reader

import app.resources.core.presentation.presenter.BasePresenter
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.presentation.reader.event.ChangeFontEvent
import com.calnovo.sdk.presentation.reader.event.ChangeThemeModeEvent
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import org.greenrobot.eventbus.EventBus

/**
 * The text tools every text reader shares: the look is kept for the next reading and told to the
 * pages on screen.
 */
abstract class BaseHtmlReaderPresenter(
    private val view: BaseHtmlReaderContract.View,
    private val configurationRepository: ReaderConfigurationRepository
) : BasePresenter(), BaseHtmlReaderContract.Presenter {

    /**
     * Getters with no backing field, so each read returns the latest saved value.
     */
    override val readerTheme get() = configurationRepository.readerTheme

    override val readerFontSize get() = configurationRepository.readerFontSize

    override val screenBrightness get() = configurationRepository.screenBrightness

    override fun onTextToolsClicked() {
        view.trackOnTextToolsClicked()
        view.showTextTools()
    }

    override fun onThemeChanged(oldTheme: ReaderTheme, newTheme: ReaderTheme) {
        configurationRepository.readerTheme = newTheme
        // The event carries the old theme too, so subscribers know what they are switching from.
        EventBus.getDefault().post(ChangeThemeModeEvent(newTheme, oldTheme))
    }

    override fun onFontSizeChanged(newFontSize: ReaderFontSize) {
        configurationRepository.readerFontSize = newFontSize
        EventBus.getDefault().post(ChangeFontEvent(newFontSize))
    }

    override fun saveScreenBrightnessValue(brightness: Int) {
        // Only saved; unlike theme and font, nothing is posted.
        configurationRepository.screenBrightness = brightness
    }
}
