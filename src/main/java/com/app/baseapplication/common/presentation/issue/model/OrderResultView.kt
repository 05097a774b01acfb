package com.app.baseapplication.common.presentation.issue.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A completed order as the thank-you page shows it: what was bought, how many issues it gives and
 * what it cost.
 */
@Parcelize
data class OrderResultView(
    val isSinglePurchase: Boolean,
    val publicationId: Int,
    val issueId: Int,
    val issueLegacyId: Int,
    val publicationName: String,
    val issueName: String,
    val coverImage: String,
    val numberOfIssues: Int,
    val orderAmount: Double,
    val currencyCode: String
) : Parcelable
