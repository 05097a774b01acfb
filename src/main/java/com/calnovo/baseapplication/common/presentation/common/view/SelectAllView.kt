/*
 * Select-all bar that slides in and out from the top and keeps a checked flag in step with its
 * checkbox. Each click flips the flag and reports it to a single listener. toggleSelectAll applies
 * state from outside only while the bar is visible. The root swallows touches so they do not reach
 * the views beneath.
 */
package com.calnovo.baseapplication.common.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SelectAllBinding
import app.modules.core.presentation.extensions.animate
import com.calnovo.sdk.R

class SelectAllView : ConstraintLayout {
  constructor(context: Context) : super(context) {
    initialize()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    this.attrs = attrs
    initialize()
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    this.attrs = attrs
    this.defStyleAttr = defStyleAttr
    initialize()
  }

  private var _binding: SelectAllBinding? = null
  private val binding: SelectAllBinding
    get() = _binding!!

  private var isChecked = false
  private var attrs: AttributeSet? = null
  private var defStyleAttr: Int = 0
  private val isVisible: Boolean
    get() = this.visibility == View.VISIBLE

  private var onSelectAllListener: OnSelectAllListener? = null

  private fun initialize() {
    _binding = SelectAllBinding.inflate(LayoutInflater.from(context), this, true)
    // The new value comes from the stored flag, not from the checkbox, so every path that sets the
    // checkbox must also set the flag.
    binding.selectAll.setOnClickListener {
      isChecked = !isChecked
      onSelectAllListener?.onSelectAllChanged(isChecked)
    }
    // Consumes every touch on the root
    binding.selectAllRoot.setOnTouchListener { _, _ -> true }
  }

  fun setOnSelectAllListener(onSelectAllListener: OnSelectAllListener) {
    this.onSelectAllListener = onSelectAllListener
  }

  /**
   * Does nothing unless the view is VISIBLE. Setting isChecked in code does not fire the click
   * listener, so the listener is not notified.
   */
  fun toggleSelectAll(isChecked: Boolean) {
    if (isVisible) {
      this.isChecked = isChecked
      binding.selectAll.isChecked = isChecked
    }
  }

  /**
   * Unlike hide, this runs even when the view is already visible and leaves the checked state as
   * it is.
   */
  fun show(onAnimationEnd: () -> Unit = {}) {
    animate(
      context,
      R.anim.slide_in_top,
      true,
      false,
      onAnimationEnd = onAnimationEnd
    )
  }

  fun hide() {
    if (isVisible) {
      animate(
        context,
        R.anim.slide_out_top,
        false,
        true
      )
      // Both the checkbox and isChecked are cleared here, so the next click after showing again
      // flips from unchecked.
      isChecked = false
      binding.selectAll.isChecked = false
    }
  }

  interface OnSelectAllListener {
    fun onSelectAllChanged(isChecked: Boolean)
  }
}
