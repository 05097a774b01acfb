package core.presentation.common.ui.extension.graphics.drawable

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * The icon tinted with the colour; null when the icon cannot be loaded.
 */
fun Context.tintIcon(@DrawableRes iconRes: Int, @ColorRes tintColorRes: Int): Drawable? =
    ContextCompat.getDrawable(this, iconRes)?.mutate()?.let { icon ->
        DrawableCompat.wrap(icon).also { DrawableCompat.setTint(it, ContextCompat.getColor(this, tintColorRes)) }
    }
