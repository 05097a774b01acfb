/*
 * Splits the page shown after reading into a View and ViewActions. ViewActions loads the issue and
 * button details and handles the button click with the publication and issue ids.
 */
package com.calnovo.sdk.presentation.reader.view

interface ThankYouForReadingContract {

    interface View {
        fun showIssueInformation(issueName: String, publicationName: String, coverImage: String)

        fun showButtonInfo()

        fun showThankYouMessage()

        fun closeScreen()
    }

    interface ViewActions {
        fun loadIssueInformation(issueId: Int)

        fun loadButtonInfo()

        fun onClickThankYouForReadingCallback(publicationId: Int, issueId: Int)
    }
}
