/*
 * Forwards taps, pinch scaling and upward flings on the PDF view to the listener, adding the
 * view's current zoom to each scale step.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.view.MotionEvent
import com.pdftron.pdf.PDFViewCtrl

/**
 * Turns the gestures on the pages into the reader's actions.
 */
class PdfToolManager(private val pdfViewCtrl: PDFViewCtrl, private val listener: PdfControlListener) :
    PDFViewCtrl.ToolManager {

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        listener.onPageClicked()
        // True marks the tap as handled.
        return true
    }

    override fun onScale(focusX: Float, focusY: Float) = listener.onScale(focusX, focusY, pdfViewCtrl.zoom)

    override fun onScaleEnd() = listener.onScaleEnd()

    override fun onFlingUp() = listener.onSwipeUp()
}
