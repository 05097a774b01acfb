package com.calnovo.common.presentation.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.max

/**
 * Fills its bounds with the image, scaled evenly, keeping the image's top and cropping its bottom
 * or right side.
 */
class ImageViewCroppedTop @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        cropTop(r - l, b - t)
        return super.setFrame(l, t, r, b)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        cropTop(width, height)
    }

    private fun cropTop(viewWidth: Int, viewHeight: Int) {
        val image = drawable
        // Colour drawables have no size of their own and are simply stretched.
        if (image != null && image.intrinsicWidth > 0 && image.intrinsicHeight > 0) {
            val scale = max(
                viewWidth.toFloat() / image.intrinsicWidth,
                viewHeight.toFloat() / image.intrinsicHeight
            )
            imageMatrix = Matrix().apply { setScale(scale, scale) }
        }
    }
}
