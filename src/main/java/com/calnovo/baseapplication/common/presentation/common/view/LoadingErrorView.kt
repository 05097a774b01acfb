package com.calnovo.baseapplication.common.presentation.common.view

interface LoadingErrorView : BaseView {
  fun hide()
  fun hideLoading()
  fun onNetworkError()
  fun onUnexpectedError()
  /**
   * The arguments are handed to the forbidden-download dialog, which takes the issue's
   * publication id and issue id.
   */
  fun showForbiddenDownloadError(titleId: Int, messageId: Int)
}
