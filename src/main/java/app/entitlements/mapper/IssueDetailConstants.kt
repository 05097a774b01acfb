/*
 * Holds the default description text that issue mapping treats as missing.
 */
package app.entitlements.mapper

const val ISSUE_DETAIL_PLACEHOLDER = "Please type the description of the issue"
