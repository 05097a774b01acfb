/*
 * Closed set of issue access outcomes; each is a Parcelable singleton through @Parcelize, so it
 * survives parcelling and compares by identity.
 */
package app.entitlements.validation.issue

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class IssueState : Parcelable {
    @Parcelize
    object Granted : IssueState()

    @Parcelize
    object Pending : IssueState()

    @Parcelize
    object NoAccess : IssueState()

    @Parcelize
    object Restricted : IssueState()

    @Parcelize
    object Unknown : IssueState()

    @Parcelize
    object NotEntitlement : IssueState()
}
