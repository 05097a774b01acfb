package app.base.reader.common.presentation.issue.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A completed bundle order as the thank-you screen receives it.
 */
@Parcelize
data class Order(
    val productId: Long,
    val productName: String,
    val price: Double,
    val currency: String,
    val quantity: Long
) : Parcelable
