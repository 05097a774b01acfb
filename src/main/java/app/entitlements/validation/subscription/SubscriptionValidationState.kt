/*
 * Closed set of validation outcomes, Parcelable through @Parcelize so they can be placed in
 * Android Bundles; four are singletons and TypeBundleAccess carries a PurchaseAction.
 */
package app.entitlements.validation.subscription

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class SubscriptionValidationState : Parcelable {
    @Parcelize
    object Subscribed : SubscriptionValidationState()

    @Parcelize
    object Unvalidated : SubscriptionValidationState()

    @Parcelize
    object Restricted : SubscriptionValidationState()

    @Parcelize
    object Unavailable : SubscriptionValidationState()

    @Parcelize
    data class TypeBundleAccess(val typeBundle: PurchaseAction) : SubscriptionValidationState()

}
