/*
 * Wraps a horizontal ProgressBar that fills the whole view, and keeps a State that the set methods
 * move between; the listener set through setOnClickListener picks its callback by that state.
 * Progress runs on a 0 to 100 scale. setProgress does not change the state, so setDeterminate must
 * be called first for the filling bar to show.
 */
package com.calnovo.baseapplication.common.presentation.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A download's progress as a button: spinning while queued, filling while downloading, full when
 * finished. A click is reported as a cancel while a download runs.
 */
class DownloadProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface DownloadButtonClickListener {
        fun onCancelButtonClick(view: View)
        fun onFinishButtonClick(view: View)
        fun onIdleButtonClick(view: View)
    }

    private enum class State { IDLE, INDETERMINATE, DETERMINATE, FINISHED }

    /**
     * Starts as IDLE. No method sets IDLE again, so once a download has started, clicks never
     * reach onIdleButtonClick.
     */
    private var state = State.IDLE

    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        max = MAX_PROGRESS
    }

    init {
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setIndeterminate() {
        state = State.INDETERMINATE
        progressBar.isIndeterminate = true
    }

    fun setDeterminate() {
        state = State.DETERMINATE
        progressBar.isIndeterminate = false
    }

    /**
     * Progress as a fraction, from 0 to 1.
     */
    fun setProgress(progress: Float) {
        // For example, 0.42f becomes 42, and 0.999f becomes 99 because toInt truncates.
        // ProgressBar clamps values outside 0 to 100.
        progressBar.progress = (progress * MAX_PROGRESS).toInt()
    }

    fun setFinish() {
        state = State.FINISHED
        progressBar.isIndeterminate = false
        progressBar.progress = MAX_PROGRESS
    }

    /**
     * Overloads View.setOnClickListener. INDETERMINATE and DETERMINATE both count as a running
     * download and report a cancel.
     */
    fun setOnClickListener(listener: DownloadButtonClickListener) {
        setOnClickListener { view ->
            when (state) {
                State.IDLE -> listener.onIdleButtonClick(view)
                State.FINISHED -> listener.onFinishButtonClick(view)
                else -> listener.onCancelButtonClick(view)
            }
        }
    }

    companion object {
        private const val MAX_PROGRESS = 100
    }
}
