package app.core.util.screen

import android.content.Context
import android.util.TypedValue

/**
 * The pixels dp density-independent pixels take on this screen.
 */
fun dpToPx(dp: Int, context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
