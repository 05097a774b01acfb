package com.calnovo.baseapplication.common.presentation.common.view

interface LoadingErrorView : BaseView {
  fun hide()
  fun hideLoading()
  fun onNetworkError()
  fun onUnexpectedError()
  /**
   * Both arguments are string resource ids.
   */
  fun showForbiddenDownloadError(titleId: Int, messageId: Int)
}
