package app.entitlements.validation.issue

/**
 * Provides the most updated version of the issue state for accessing user issues.
 */
interface AccessIssueValidationInteractor : IssueValidationInteractor
