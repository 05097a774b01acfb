/*
 * A Glide transformation that copies the loaded cover into a bitmap taken from the pool, drawn
 * with zero saturation and reduced alpha. Equality, hash and disk cache key depend only on the
 * class, so any two instances count as the same transformation for caching.
 */
package com.calnovo.baseapplication.common.presentation.common.view.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Draws the cover of an expired checkout in grey, faded.
 */
class ExpiredCheckoutTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The size comes from the source, not from outWidth and outHeight, so the result keeps the
        // input's dimensions.
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply {
            colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
            alpha = FADED_ALPHA
        }
        Canvas(result).drawBitmap(toTransform, 0f, 0f, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is ExpiredCheckoutTransformation

    override fun hashCode(): Int = ID.hashCode()

    companion object {
        private const val ID = "com.calnovo.baseapplication.ExpiredCheckoutTransformation"
        // 128 of the 255 alpha range draws the cover at about half opacity.
        private const val FADED_ALPHA = 128
    }
}
