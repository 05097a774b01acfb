/*
 * Parcelable screen form of a purchase's bundle part. Both fields are defaulted, so an empty
 * instance can be made.
 */
package app.base.main.common.presentation.issue.model

import android.os.Parcelable
import app.presentation.model.FreeTrialProductPrice
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BundlePurchaseView(
    var coupon: FreeTrialProductPrice.CouponView? = null,
    var isFreeTrial: Boolean = false
) : Parcelable
