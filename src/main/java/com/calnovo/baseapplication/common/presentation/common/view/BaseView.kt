package com.calnovo.baseapplication.common.presentation.common.view

/**
 * What every screen's view offers its presenter.
 */
interface BaseView {
    fun showLoading(show: Boolean = true)
}
