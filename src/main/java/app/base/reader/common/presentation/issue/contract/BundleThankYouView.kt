package app.base.reader.common.presentation.issue.contract

/**
 * The screen shown once an access bundle is bought.
 */
interface BundleThankYouView
