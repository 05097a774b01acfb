package com.calnovo.baseapplication.common.presentation.issue.view.custom

/**
 * Told the user chose to subscribe after the warning.
 */
interface SubscriptionWarningDialogListener {
    fun onClickSubscribeButton()
}
