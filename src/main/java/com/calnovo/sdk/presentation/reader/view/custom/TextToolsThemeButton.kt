/*
 * A compound view that shows an icon and title as one reader theme option. The constructor
 * inflates its layout into this ConstraintLayout and applies the theme_icon and theme_title
 * attributes. setHighlightMode and setNormalMode restyle the same views for a given ReaderTheme.
 * Both modes set the icon's selected state and the theme's background colour; highlight uses the
 * accent colour for the title and normal mode uses the theme's own title colour.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calnovo.sdk.R
import com.calnovo.sdk.databinding.ZsdkTextToolsThemeButtonBinding

class TextToolsThemeButton : ConstraintLayout {

    /**
     * Background colours per theme, shared by both modes, so switching modes changes only the
     * title colour and icon state.
     */
    private val highLightColor = R.color.common_colorAccent
    private val lightThemeBackground = android.R.color.white
    private val sepiaThemeBackground = R.color.zsdk_text_tools_background_sepia_mode
    private val greyThemeBackground = R.color.zsdk_text_tools_background_grey_mode
    private val darkThemeBackground = R.color.zsdk_dialog_night_mode_bkg

    /**
     * Title colours used only in normal mode; for example, DARK gives a white title on the night
     * dialog background.
     */
    private val lightThemeResourceColor = R.color.zsdk_baritem
    private val sepiaThemeResourceColor = R.color.zsdk_sepia_bar_item
    private val greyThemeResourceColor = R.color.zsdk_grey_bar_item
    private val darkThemeResourceColor = android.R.color.white

    private var iconResource: Int = R.drawable.zsdk_bookmark_selector
    /**
     * Assigned only when XML attributes are supplied.
     */
    private lateinit var iconTitle: String

    private var _binding: ZsdkTextToolsThemeButtonBinding? = null
    private val binding get() = _binding!!

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {

        // Attaching to this view makes the layout's icon, title and button children of the custom
        // view itself.
        _binding = ZsdkTextToolsThemeButtonBinding.inflate(LayoutInflater.from(context), this, true)

        if (attrs != null) {
            val typedArray: TypedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.TextToolsThemeButton,
                defStyleAttr,
                0
            )

            // Without theme_icon the bookmark selector default stays.
            iconResource = typedArray.getResourceId(
                R.styleable.TextToolsThemeButton_theme_icon,
                iconResource
            )
            // A missing theme_title falls back to a fixed placeholder text.
            iconTitle = typedArray.getString(
                R.styleable.TextToolsThemeButton_theme_title
            ) ?: "Title not found"

            // Icon and title are applied only in the attribute path; a view built from code alone
            // shows the layout's defaults.
            binding.icon.setImageResource(iconResource)
            binding.title.text = iconTitle
        }
    }

    fun setHighlightMode(readTheme: ReaderTheme) {
        binding.title.setTextColor(ContextCompat.getColor(context, highLightColor))
        // Selecting the icon lets a selector drawable show its selected state.
        binding.icon.isSelected = true
        // Example: SEPIA gives an accent title, a selected icon and the sepia background.
        when (readTheme) {
            ReaderTheme.LIGHT -> binding.textToolsButton.setBackgroundColor(
                ContextCompat.getColor(context, lightThemeBackground)
            )
            ReaderTheme.SEPIA -> binding.textToolsButton.setBackgroundColor(
                ContextCompat.getColor(context, sepiaThemeBackground)
            )
            ReaderTheme.GREY -> binding.textToolsButton.setBackgroundColor(
                ContextCompat.getColor(context, greyThemeBackground)
            )
            ReaderTheme.DARK -> binding.textToolsButton.setBackgroundColor(
                ContextCompat.getColor(context, darkThemeBackground)
            )
            else -> {
                // No-op
            }
        }
    }

    fun setNormalMode(readTheme: ReaderTheme) {
        binding.icon.isSelected = false
        // For a theme outside the four handled cases, only the icon is deselected and the title
        // keeps whatever colour it last had, possibly the accent.
        when (readTheme) {
            ReaderTheme.LIGHT -> {
                binding.title.setTextColor(ContextCompat.getColor(context, lightThemeResourceColor))
                binding.textToolsButton.setBackgroundColor(
                    ContextCompat.getColor(context, lightThemeBackground)
                )
            }
            ReaderTheme.SEPIA -> {
                binding.title.setTextColor(ContextCompat.getColor(context, sepiaThemeResourceColor))
                binding.textToolsButton.setBackgroundColor(
                    ContextCompat.getColor(context, sepiaThemeBackground)
                )
            }
            ReaderTheme.GREY -> {
                binding.title.setTextColor(ContextCompat.getColor(context, greyThemeResourceColor))
                binding.textToolsButton.setBackgroundColor(
                    ContextCompat.getColor(context, greyThemeBackground)
                )
            }
            ReaderTheme.DARK -> {
                binding.title.setTextColor(ContextCompat.getColor(context, darkThemeResourceColor))
                binding.textToolsButton.setBackgroundColor(
                    ContextCompat.getColor(context, darkThemeBackground)
                )
            }
            else -> {
                // No-op
            }
        }
    }
}
