/*
 * A bottom dialog where the reader picks a colour theme, font size, screen brightness and
 * text-to-speech. newInstance packs the starting state into the arguments bundle, and onCreate
 * copies it into the fields. onViewCreated then injects the presenter, asks it to load preferences
 * and wires the controls. The presenter drives the View methods, such as the four appearance
 * setters, loadFontSize and loadScreenBrightness, while user choices go out through the listener.
 * The listener is cast to the PDF-mode or text-mode sub-interface as each event needs. Without
 * setTextToolsDialogListener, every event is dropped.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import app.core.common.presentation.extensions.gone
import app.core.common.presentation.extensions.visible
import com.calnovo.sdk.R
import com.calnovo.sdk.databinding.DialogFragmentTextToolsBinding
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerTextToolsDialogComponent
import com.calnovo.sdk.presentation.dagger.module.TextToolsDialogModule
import com.calnovo.sdk.presentation.reader.view.TextToolsContract
import com.calnovo.sdk.utils.TintUtils
import javax.inject.Inject

internal class TextToolsDialogFragment :
    ImmersiveDialogFragment(),
        TextToolsContract.View {

    /**
     * Non-null only between onCreateView and onDestroyView. Reading binding outside that window,
     * for example if the presenter calls an appearance method after the view is destroyed, throws
     * a NullPointerException.
     */
    private var _binding: DialogFragmentTextToolsBinding? = null
    private val binding get() = _binding!!
    /**
     * Held as the common interface, but font size and TTS events need TextModeActions and
     * unavailable-feature events need PdfModeActions. A listener lacking the needed sub-interface
     * gets nothing for that event.
     */
    private var listener: TextToolsListener.CommonActions? = null
    /**
     * When true, the font size row and the TTS group are hidden, and no font size listener is
     * attached.
     */
    private var onlyPdfMode = false

    @Inject
    lateinit var presenter: TextToolsContract.ViewActions

    private var currentReadMode: ReadMode = ReadMode.PDF
    private var currentTheme: ReaderTheme = ReaderTheme.LIGHT
    private var currentFontSize: ReaderFontSize = ReaderFontSize.S6
    /**
     * Only a pre-arguments placeholder. onCreate replaces it with the bundle value, or with 0 if
     * the key is absent but arguments exist.
     */
    private var currentBrightness = 125
    private var isTTSEnabled: Boolean = true

    companion object {
        val TAG: String = TextToolsDialogFragment::class.java.simpleName
        const val CURRENT_READ_MODE = "CURRENT_READ_MODE"
        const val CURRENT_THEME = "CURRENT_THEME"
        const val CURRENT_FONT_SIZE = "CURRENT_FONT_SIZE"
        const val CURRENT_SCREEN_BRIGHTNESS = "CURRENT_SCREEN_BRIGHTNESS"
        const val TTS_ENABLED = "TTS_ENABLED"
        const val ONLY_PDF_MODE = "ONLY_PDF_MODE"

        /**
         * Passing a null size leaves CURRENT_FONT_SIZE out of the bundle, so onCreate falls back
         * to S6. Enums travel as their value fields and are mapped back by extension functions in
         * onCreate.
         */
        fun newInstance(
            currentTheme: ReaderTheme,
            size: ReaderFontSize? = null,
            currentReadMode: ReadMode,
            currentBrightness: Int,
            onlyPdfMode: Boolean = false,
            isTTSEnabled: Boolean
        ): TextToolsDialogFragment {
            return TextToolsDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(CURRENT_READ_MODE, currentReadMode.value)
                    putInt(CURRENT_THEME, currentTheme.value)
                    size?.let { putFloat(CURRENT_FONT_SIZE, size.value) }
                    putBoolean(ONLY_PDF_MODE, onlyPdfMode)
                    putInt(CURRENT_SCREEN_BRIGHTNESS, currentBrightness)
                    putBoolean(TTS_ENABLED, isTTSEnabled)
                }
            }
        }
    }

    @SuppressLint("ResourceType", "PrivateResource")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the style to take effect.
        setStyle(STYLE_NORMAL, R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert)

        // With no arguments, every field keeps its declared default, including brightness 125.
        arguments?.let {
            currentReadMode = it.getInt(CURRENT_READ_MODE, ReadMode.PDF.value).getReadMode()
            currentTheme = it.getInt(CURRENT_THEME, ReaderTheme.LIGHT.value).getReaderTheme()
            currentFontSize = it.getFloat(CURRENT_FONT_SIZE,  ReaderFontSize.S6.value).getReaderFontSize()
            // Unlike the other reads, this one has no default, so a bundle lacking the key yields
            // brightness 0.
            currentBrightness = it.getInt(CURRENT_SCREEN_BRIGHTNESS)
            onlyPdfMode = it.getBoolean(ONLY_PDF_MODE, false)
            isTTSEnabled = it.getBoolean(TTS_ENABLED, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first: the presenter is injected here and used on the next line.
        setupComponent()
        // Runs before the seek bar listeners are attached. Any progress the presenter sets during
        // this call therefore reports no font size or brightness change to the listener.
        presenter.loadPreferences()
        setupFontSizeSeekBar()
        setupThemeButtons()
        setupBrightnessButton()
        setupTextToSpeechButton()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentTextToolsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Positions the dialog above the bottom bar
     */
    override fun onResume() {
        super.onResume()
        // The window and its attributes exist by onResume, so positioning is done here rather than
        // in onCreate.
        settingDialogAboveBottomBar()
    }

    /**
     * Implementation of [TextToolsContract.View] setupDialogDarkAppearance for showing the dark theme related to the UI
     * of the dialog
     */
    override fun setupDialogDarkAppearance() {
        // Colours are skipped if the fragment is detached, but the button highlight and tinting
        // below still run.
        context?.let {
            binding.textToolsContainer.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.zsdk_dialog_night_mode_bkg
                )
            )
            binding.divider.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.zsdk_text_tools_divider_dark_mode
                )
            )
        }
        binding.lightMode.setNormalMode(currentTheme)
        binding.sepiaMode.setNormalMode(currentTheme)
        binding.greyMode.setNormalMode(currentTheme)
        // Exactly one of the four theme buttons is highlighted, here the dark one. The other
        // appearance methods follow the same pattern.
        binding.darkMode.setHighlightMode(currentTheme)
        tintIconsAndTTS()
    }

    /**
     * Grey counterpart of the dark and light setters: grey background and divider, grey button
     * highlighted.
     */
    override fun setupDialogGreyAppearance() {
        context?.let {
            binding.textToolsContainer.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.zsdk_text_tools_background_grey_mode
                )
            )
            binding.divider.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.zsdk_text_tools_divider_grey_mode
                )
            )
        }
        binding.lightMode.setNormalMode(currentTheme)
        binding.sepiaMode.setNormalMode(currentTheme)
        binding.greyMode.setHighlightMode(currentTheme)
        binding.darkMode.setNormalMode(currentTheme)
        tintIconsAndTTS()
    }

    /**
     * Implementation of [TextToolsContract.View] setupDialogLightAppearance for showing the light theme related to the UI
     * of the dialog
     */
    override fun setupDialogLightAppearance() {
        context?.let {
            binding.textToolsContainer.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    android.R.color.white
                )
            )
            binding.divider.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.zsdk_text_tools_divider_light_mode
                )
            )
        }

        binding.lightMode.setHighlightMode(currentTheme)
        binding.sepiaMode.setNormalMode(currentTheme)
        binding.greyMode.setNormalMode(currentTheme)
        binding.darkMode.setNormalMode(currentTheme)
        tintIconsAndTTS()
    }

    /**
     * Implementation of [TextToolsContract.View] setupDialogSepiaAppearance for showing the sepia theme related to the UI
     * of the dialog
     */
    override fun setupDialogSepiaAppearance() {
        context?.let {
            binding.textToolsContainer.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.zsdk_sepia_mode_bkg
                )
            )
            binding.divider.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.zsdk_text_tools_divider_sepia_mode
                )
            )
        }
        binding.lightMode.setNormalMode(currentTheme)
        binding.sepiaMode.setHighlightMode(currentTheme)
        binding.greyMode.setNormalMode(currentTheme)
        binding.darkMode.setNormalMode(currentTheme)
        tintIconsAndTTS()
    }

    /**
     * Implementation of [TextToolsContract.View] onThemeModeChanged for publishing the theme mode
     * set in the corresponded mode button
     */
    override fun onThemeModeChanged(themeModeToSet: ReaderTheme) {
        // The listener gets the old and new theme before the field changes. currentTheme is
        // updated before the presenter reloads, so tintIconsAndTTS picks colours for the new
        // theme.
        listener?.onThemeModeChanged(currentTheme, themeModeToSet)
        currentTheme = themeModeToSet
        presenter.loadCurrentTheme()
    }

    override fun loadPdfAvailablePreferences() {
        // Returning true consumes every touch, so the seek bar never moves. Only lifting the
        // finger tells a PdfModeActions listener that the feature is unavailable.
        binding.textSizeSeekBar.setOnTouchListener { _: View, motionEvent: MotionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                (listener as? TextToolsListener.PdfModeActions)?.onTextToolFeatureNotAvailable()
            }
            true
        }
    }

    override val getCurrentTheme: ReaderTheme
        get() = currentTheme

    override val getCurrentReadMode: ReadMode
        get() = currentReadMode

    override val getCurrentFontSize: ReaderFontSize
        get() = currentFontSize

    override fun loadFontSize() {
        // Maps each size to a 0-based seek bar index, the inverse of getFontSizeIndexRelation; for
        // example, S6 gives progress 5.
        when (currentFontSize) {
            ReaderFontSize.S1 -> binding.textSizeSeekBar.progress = 0
            ReaderFontSize.S2 -> binding.textSizeSeekBar.progress = 1
            ReaderFontSize.S3 -> binding.textSizeSeekBar.progress = 2
            ReaderFontSize.S4 -> binding.textSizeSeekBar.progress = 3
            ReaderFontSize.S5 -> binding.textSizeSeekBar.progress = 4
            ReaderFontSize.S6 -> binding.textSizeSeekBar.progress = 5
            ReaderFontSize.S7 -> binding.textSizeSeekBar.progress = 6
            ReaderFontSize.S8 -> binding.textSizeSeekBar.progress = 7
            ReaderFontSize.S9 -> binding.textSizeSeekBar.progress = 8
            ReaderFontSize.S10 -> binding.textSizeSeekBar.progress = 9
            ReaderFontSize.S11 -> binding.textSizeSeekBar.progress = 10
        }
    }

    override fun loadScreenBrightness() {
        // SeekBar clamps the value to its range, so an out-of-range brightness does not throw.
        binding.brightnessSeekBar.progress = currentBrightness
    }

    /**
     * Both cancel and dismiss report the brightness, so closing the dialog either way notifies the
     * listener.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.trackChangesScreenBrightness()
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        listener?.trackChangesScreenBrightness()
    }

    fun setTextToolsDialogListener(textToolsListener: TextToolsListener.CommonActions) {
        listener = textToolsListener
    }

    /**
     * Any index outside 0..10 falls back to S6; for example, 11 gives S6, the same as 5.
     */
    private fun getFontSizeIndexRelation(index: Int): ReaderFontSize = when (index) {
        0 -> ReaderFontSize.S1
        1 -> ReaderFontSize.S2
        2 -> ReaderFontSize.S3
        3 -> ReaderFontSize.S4
        4 -> ReaderFontSize.S5
        5 -> ReaderFontSize.S6
        6 -> ReaderFontSize.S7
        7 -> ReaderFontSize.S8
        8 -> ReaderFontSize.S9
        9 -> ReaderFontSize.S10
        10 -> ReaderFontSize.S11
        else -> ReaderFontSize.S6
    }

    private fun hideTextOnlyOptions() {
        binding.fontSmallIcon.gone()
        binding.fontBigIcon.gone()
        binding.textSizeSeekBar.gone()
    }

    private fun settingDialogAboveBottomBar() {
        // Shows the dialog at the bottom, above the bottom bar
        dialog?.window?.setGravity(Gravity.BOTTOM)
        // The attributes are changed on a copy and assigned back, so the window applies the
        // offset, animation and zero dim together.
        val windowParams = dialog?.window?.attributes
        windowParams?.apply {
            // With BOTTOM gravity, y is the offset up from the bottom edge, which lifts the dialog
            // clear of the bar below it.
            y = 110
            windowAnimations = R.style.TextToolsDialog
            dimAmount = 0.0f
        }
        dialog?.window?.attributes = windowParams
    }

    private fun setupBrightnessButton() {
        binding.brightnessSeekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // fromUser is ignored, so programmatic changes also adjust brightness live.
                    // The value is only saved when a drag ends.
                    listener?.onBrightnessChanged(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    listener?.onBrightnessSaved(seekBar.progress)
                }
            }
        )
    }

    private fun setupComponent() {
        DaggerTextToolsDialogComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.applicationComponent)
            .textToolsDialogModule(TextToolsDialogModule(this))
            .build()
            .inject(this)
    }

    private fun setupFontSizeSeekBar() {
        // PDF-only mode hides the font controls and attaches no listener, so no font change can be
        // reported.
        if (onlyPdfMode) {
            hideTextOnlyOptions()
        } else {
            binding.textSizeSeekBar.setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // Fires for programmatic progress too. The listener gets the previous and
                        // new size, and only then is the field updated, so the next event's
                        // "previous" is this one's new size.
                        val fontSizeToSet = getFontSizeIndexRelation(progress)
                        (listener as? TextToolsListener.TextModeActions)?.onFontSizeChanged(currentFontSize, fontSizeToSet)
                        currentFontSize = fontSizeToSet
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}

                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                }
            )
        }
    }

    private fun setupTextToSpeechButton() {
        // TTS is shown only when both conditions hold. In PDF read mode, a tap reports the feature
        // as unavailable instead of starting speech.
        if (!onlyPdfMode && isTTSEnabled) {
            binding.groupTts.visible()
            binding.vTtsArea.setOnClickListener {
                if (currentReadMode == ReadMode.PDF) {
                    (listener as? TextToolsListener.PdfModeActions)?.onTextToolFeatureNotAvailable()
                } else {
                    (listener as? TextToolsListener.TextModeActions)?.onTextToSpeechClicked()
                }
            }
        } else {
            binding.groupTts.gone()
        }
    }

    private fun setupThemeButtons() {
        // The buttons only notify the presenter; appearance and theme changes come back through
        // the View methods.
        binding.lightMode.setOnClickListener { presenter.onLightModeClicked() }
        binding.sepiaMode.setOnClickListener { presenter.onSepiaModeClicked() }
        binding.greyMode.setOnClickListener { presenter.onGreyModeClicked() }
        binding.darkMode.setOnClickListener { presenter.onDarkModeClicked() }
    }

    private fun tintIconsAndTTS() {
        // Reads currentTheme, so callers must update the field before tinting. Dark mode uses
        // plain white.
        val iconColor = when (currentTheme) {
            ReaderTheme.LIGHT -> R.color.zsdk_baritem
            ReaderTheme.SEPIA -> R.color.zsdk_sepia_bar_item
            ReaderTheme.GREY -> R.color.zsdk_grey_bar_item
            ReaderTheme.DARK -> android.R.color.white
        }

        context?.let {
            // A null tint result leaves the current icon unchanged. The same drawable is tinted
            // separately for the small and big icons so each view gets its own instance.
            TintUtils()
                .tintIcon(it, R.drawable.ic_reader_text_size, iconColor)
                ?.let { drawable ->
                    binding.fontSmallIcon.setImageDrawable(drawable)
                }

            TintUtils()
                .tintIcon(it, R.drawable.ic_reader_text_size, iconColor)
                ?.let { drawable ->
                    binding.fontBigIcon.setImageDrawable(drawable)
                }

            TintUtils()
                .tintIcon(it, R.drawable.ic_reader_brightness, iconColor)
                ?.let { drawable ->
                    binding.brigthnessSmallIcon.setImageDrawable(drawable)
                }

            TintUtils()
                .tintIcon(it, R.drawable.ic_reader_brightness, iconColor)
                ?.let { drawable ->
                    binding.brigthnessBigIcon.setImageDrawable(drawable)
                }

            TintUtils()
                .tintIcon(it, R.drawable.ic_volume_up, iconColor)
                ?.let { drawable ->
                    binding.icTts.setImageDrawable(drawable)
                }

            // The TTS label uses the same colour resource as the icons, so text and icon match in
            // every theme.
            binding.tvTts.setTextColor(
                ContextCompat.getColor(it, iconColor)
            )
        }
    }
}
