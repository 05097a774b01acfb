package com.calnovo.sdk.domain.interactor

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.data.database.entity.IssueTable
import com.calnovo.sdk.domain.repository.DatabaseRepository

class ThankYouForReadingInteractor(private val databaseRepository: DatabaseRepository) {

    /**
     * Throws when the issue is no longer on the device.
     */
    fun getIssue(issueId: Int): IssueTable =
        databaseRepository.getIssue(issueId) ?: throw CalnovoErrorType.InternalError("Issue $issueId not found")
}
