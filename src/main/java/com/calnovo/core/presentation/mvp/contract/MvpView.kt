package com.calnovo.core.presentation.mvp.contract

/**
 * A screen's presenter as its view sees it. The view calls onDestroy when it goes away.
 */
interface MvpView {
    fun onDestroy() {}
}
