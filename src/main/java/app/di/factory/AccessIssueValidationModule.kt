package app.di.factory

import app.entitlements.validation.issue.AccessIssueValidationInteractor
import app.entitlements.validation.issue.AccessIssueValidationInteractorImpl

/**
 * Provides the check of an issue reached through access (checkout) rather than ownership.
 */
class AccessIssueValidationModule {
    fun providesAccessIssueValidationInteractor(): AccessIssueValidationInteractor =
        AccessIssueValidationInteractorImpl()
}
