package com.calnovo.common.presentation.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts half the given spacing on every side of each item, so neighbours end up a whole spacing
 * apart. A null context gives no spacing.
 */
class SpacingItemDecoration(context: Context?, @DimenRes spacingRes: Int) : RecyclerView.ItemDecoration() {

    private val halfSpacing = (context?.resources?.getDimensionPixelSize(spacingRes) ?: 0) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing)
    }
}
