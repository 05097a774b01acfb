/*
 * A password field whose right-hand icon switches the text between masked and plain. The
 * constructor sets the starting state: masked, with the visibility icon. Each change to
 * mShowPassword runs changePasswordVisibility again, which sets the transformation method, swaps
 * the icon and moves the cursor. Touch handling flips the flag when a finger lifts over the icon.
 */
package com.calnovo.baseapplication.common.presentation.common.view.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import com.audiencemedia.app2189.R
import com.google.android.material.textfield.TextInputEditText

class PasswordTextInputEditText : TextInputEditText {
    companion object {
        const val DRAWABLE_LEFT = 0
        const val DRAWABLE_TOP = 1
        const val DRAWABLE_RIGHT = 2
        const val DRAWABLE_BOTTOM = 3
    }

    /**
     * The custom setter reapplies the display on each assignment, so code outside the class can
     * switch the mode just by setting the property.
     */
    var mShowPassword = false
        set(value) {
            field = value
            changePasswordVisibility(context)
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        changePasswordVisibility(context)
    }

    private fun changePasswordVisibility(context: Context) {
        transformationMethod = if (mShowPassword) null else PasswordTransformationMethod()
        setRightDrawable(context, if (mShowPassword) R.drawable.ic_action_visibility_off else R.drawable.ic_action_visibility)
        // Moves the cursor to the end of the text once the display is rebuilt, so it sits after
        // the last character in both modes.
        setSelection(length())
    }

    private fun setRightDrawable(context: Context, resId: Int) {
        // setCompoundDrawables uses the drawable's bounds as they are, so the bounds must be set
        // to the intrinsic size here or the icon would not show at its natural size.
        val showDrawable: Drawable = context.resources.getDrawable(resId, null)
        val maxDrawableHeight = showDrawable.intrinsicHeight
        showDrawable.setBounds(0, 0, showDrawable.intrinsicWidth, maxDrawableHeight)
        setCompoundDrawables(null, null, showDrawable, null)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only a finger lift counts. With a width of 600 and an icon 48 wide, a release at x 552
        // or more toggles the mode and consumes the event. Any other touch goes on to normal
        // editing.
        if (event.action == MotionEvent.ACTION_UP) {
            // Touch coordinates are view-relative, so compare against the view's own width
            if (event.x >= width - compoundDrawables[DRAWABLE_RIGHT].bounds.width()) {
                mShowPassword = !mShowPassword
                changePasswordVisibility(context)
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
