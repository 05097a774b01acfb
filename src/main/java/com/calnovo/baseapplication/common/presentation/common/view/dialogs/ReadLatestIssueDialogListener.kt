/*
 * Lets ReadLatestIssueDialog's host activity receive its error reports.
 */
package com.calnovo.baseapplication.common.presentation.common.view.dialogs

interface ReadLatestIssueDialogListener {

    fun onNetworkError()

    fun onUnexpectedError()
}
