/*
 * Separate issue validation contract with no members beyond IssueValidationInteractor.
 */
package app.entitlements.validation.issue

interface ClassicIssueValidationInteractor : IssueValidationInteractor
