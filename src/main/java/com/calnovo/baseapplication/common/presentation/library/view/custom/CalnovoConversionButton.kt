/*
 * Button whose text color follows its background. A primary flag, read from the first attribute of
 * its styleable or set by the two setters, picks colorAccent or white as the background color.
 * That color goes to PriceFormatter.isVisibleWithWhiteLabel, and a true result gives white text
 * while any other result gives black. The color is checked again after construction, on each
 * primary or secondary switch, and after every setText.
 */
package com.calnovo.baseapplication.common.presentation.library.view.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.audiencemedia.app2189.R

import app.core.base.common.presentation.shared.util.PriceFormatter

class CalnovoConversionButton : Button {

    private var attrs: AttributeSet? = null
    private var defStyleAttr: Int = 0

    private var isPrimary: Boolean = false

    constructor(context: Context) : super(context) {
        checkBackgroundLuminosity(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.attrs = attrs
        initialize(context, attrs)
        // The superclass constructor can call setText before isPrimary is read, so the color is
        // checked again once initialize has set the flag.
        context?.let {
            checkBackgroundLuminosity(it)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.attrs = attrs
        this.defStyleAttr = defStyleAttr
        initialize(context, attrs)
        context?.let {
            checkBackgroundLuminosity(it)
        }
    }

    private fun checkBackgroundLuminosity(context: Context) {
        when (PriceFormatter.isVisibleWithWhiteLabel(ContextCompat.getColor(context, if (isPrimary) R.color.colorAccent else android.R.color.white))) {
            true -> setTextColor(ContextCompat.getColor(context, android.R.color.white))
            else -> setTextColor(ContextCompat.getColor(context, android.R.color.black))
        }
    }

    fun initialize(context: Context?, attrs: AttributeSet?) {
        // With a null context the array is null and isPrimary falls back to false; the finally
        // block recycles the array even if reading fails.
        val a = context?.theme?.obtainStyledAttributes(
            attrs,
            R.styleable.CalnovoConversionButton, 0, 0
        )
        try {
            isPrimary = a?.getBoolean(0, false) ?: false
        } finally {
            a?.recycle()
        }
    }

    fun setButtonAsPrimary(context: Context) {
        // The flag must change before the check so the text color is worked out against the new
        // background color.
        isPrimary = true
        checkBackgroundLuminosity(context)
        setBackgroundResource(R.drawable.button_solid_primary_background)
    }

    fun setButtonAsSecondary(context: Context) {
        isPrimary = false
        checkBackgroundLuminosity(context)
        setBackgroundResource(R.drawable.button_solid_secondary_background)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        checkBackgroundLuminosity(context)
    }
}
