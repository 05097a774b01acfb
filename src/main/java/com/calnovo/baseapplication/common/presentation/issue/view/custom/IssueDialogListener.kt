package com.calnovo.baseapplication.common.presentation.issue.view.custom

/**
 * Told the user confirmed cancelling the issue's download.
 */
interface IssueDialogListener {
    fun onDialogCancelIssueSuccess()
}
