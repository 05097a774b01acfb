/*
 * A TextInputLayout that clears its error on every touch event it dispatches, including touches
 * aimed at its child field, before normal dispatch continues.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.google.android.material.textfield.TextInputLayout

class NNTextInputLayout(context: Context, attributeSet: AttributeSet) : TextInputLayout(context, attributeSet){
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        error = null
        return super.dispatchTouchEvent(event)
    }

}
