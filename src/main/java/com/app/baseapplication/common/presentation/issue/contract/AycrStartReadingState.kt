/*
 * States the all-you-can-read screen can render: Loading, Hidden, Content with perks and the
 * offer, Failure with the thrown cause, and Error with a purchase error and the optional ids it
 * concerns.
 */
package com.app.baseapplication.common.presentation.issue.contract

import com.app.baseapplication.common.presentation.issue.contract.error.AycrStartReadingError
import com.app.baseapplication.common.presentation.issue.model.AycrView

/**
 * What the all-you-can-read screen shows.
 */
sealed class AycrStartReadingState {
    object Loading : AycrStartReadingState()

    object Hidden : AycrStartReadingState()

    /**
     * termsConditions may be null, while perks and aycrView are always present.
     */
    data class Content(val perks: List<String>, val aycrView: AycrView, val termsConditions: String?) : AycrStartReadingState()

    /** Loading the offer failed. */
    data class Failure(val throwable: Throwable) : AycrStartReadingState()

    /** Buying failed. */
    data class Error(
        val error: AycrStartReadingError,
        val publicationId: Int? = null,
        val issueId: Int? = null
    ) : AycrStartReadingState()
}
