/*
 * Builds one row of an issue's action sheet in code: an icon, a title stretched over the free
 * width, and a switch only when an enabled listener is passed. A tap anywhere on the row reports
 * its id and issue to the click listener. A flip of the switch reports the new state to the
 * enabled listener.
 */
package com.calnovo.baseapplication.common.presentation.common.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import app.library.model.IssueItem

/**
 * One action of the issue bottom sheet: an icon and a title, plus a switch when the action is a
 * toggle (archive).
 */
@SuppressLint("ViewConstructor")
class CalnovoBottomSheetElement(
    context: Context,
    elementId: Int,
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    issueItem: IssueItem,
    clickListener: ElementClickListener,
    enabledListener: ElementEnabledListener? = null,
    checked: Boolean = false
) : LinearLayout(context) {

    interface ElementClickListener {
        fun onBottomSheetElementClick(elementId: Int, issueItem: IssueItem)
    }

    interface ElementEnabledListener {
        fun onElementEnabled(elementId: Int, issueItem: IssueItem, enabled: Boolean)
    }

    init {
        // The element id becomes the view id, so a caller can find this row again by id.
        id = elementId
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(ImageView(context).apply { setImageResource(iconRes) })
        // Width 0 with weight 1 lets the title take all space left beside the icon, which pushes
        // any switch to the end of the row.
        addView(TextView(context).apply { setText(titleRes) }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        enabledListener?.let { listener ->
            addView(SwitchCompat(context).apply {
                // Set before the listener below is attached, so the starting state is not reported
                // as a change.
                isChecked = checked
                setOnCheckedChangeListener { _, isChecked -> listener.onElementEnabled(elementId, issueItem, isChecked) }
            })
        }
        setOnClickListener { clickListener.onBottomSheetElementClick(elementId, issueItem) }
    }
}
