package com.app.baseapplication.common.presentation.issue.contract

import app.billing.presentation.GiapView

/**
 * The all-you-can-read screen as its presenter sees it.
 */
interface AycrStartReadingView : GiapView {
    fun render(state: AycrStartReadingState)
}
