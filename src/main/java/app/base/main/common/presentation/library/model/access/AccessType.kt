package app.base.main.common.presentation.library.model.access

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * How a library issue is held: the default (an entitlement) or the second kind, a checkout.
 */
sealed class AccessType : Parcelable

@Parcelize
object AccessTypeDefault : AccessType()

@Parcelize
object AccessTypeTwo : AccessType()
