/*
 * Loads an issue's name, publication name and cover through the interactor and shows them on the
 * View. It always shows the button. On a click, it passes the publication and issue ids to the
 * action stored in preferences. The View shows the thank-you message and closes only after that
 * action runs.
 */
package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.domain.interactor.ThankYouForReadingInteractor

import app.resources.coroutines.CoroutineDispatchers
import app.resources.shared.extensions.coroutines.launch

class ThankYouForReadingPresenter(
    private val view: ThankYouForReadingContract.View,
    private val interactor: ThankYouForReadingInteractor,
    private val calnovoProPreferences: CalnovoProPreferences,
    private val calnovoCoroutineDispatchers: CoroutineDispatchers
) : ThankYouForReadingContract.ViewActions {

    override fun loadIssueInformation(issueId: Int) {
        // Runs the interactor call on the given dispatchers; only a success handler is passed
        // here.
        launch(
            source = {
                interactor.getIssue(issueId)
            },
            onSuccess = { issuesTable ->
                with(issuesTable) {
                    view.showIssueInformation(name, publication.name, coverImage)
                }
            },
            coroutineDispatchers = calnovoCoroutineDispatchers
        )
    }

    override fun loadButtonInfo() {
        // The button is always shown
        view.showButtonInfo()
    }

    override fun onClickThankYouForReadingCallback(publicationId: Int, issueId: Int) {
        // The message and close run only when an action is set and calling it yields a non-null
        // result; with no action set, the click does nothing.
        calnovoProPreferences.thankYouForReadingButtonAction?.invoke(CalnovoProPreferences.IssueViewIdentifier(publicationId, issueId))
            ?.run {
                view.showThankYouMessage()
                view.closeScreen()
            }
    }
}
