/*
 * Stored cover and name of the issue being bought; either may be null.
 */
package app.base.data.local.model

data class IssuePurchaseDdo(
    val coverImage: String?,
    val issueName: String?
)
