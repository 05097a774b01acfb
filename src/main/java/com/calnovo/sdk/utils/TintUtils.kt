package com.calnovo.sdk.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

class TintUtils {

    /**
     * A tinted copy of the drawable, so other users of it keep their colour; null when it is
     * missing.
     */
    fun tintIcon(context: Context, @DrawableRes drawableRes: Int, @ColorRes colorRes: Int): Drawable? =
        ContextCompat.getDrawable(context, drawableRes)?.mutate()?.let {
            DrawableCompat.wrap(it).apply { DrawableCompat.setTint(this, ContextCompat.getColor(context, colorRes)) }
        }
}
