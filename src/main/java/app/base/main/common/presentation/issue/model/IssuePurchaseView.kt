/*
 * Parcelable cover and name of the issue being bought; both are optional.
 */
package app.base.main.common.presentation.issue.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class IssuePurchaseView(
    var coverImage: String? = null,
    var issueName: String? = null
) : Parcelable
