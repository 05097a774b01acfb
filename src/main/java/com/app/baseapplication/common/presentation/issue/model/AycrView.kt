package com.app.baseapplication.common.presentation.issue.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The all-you-can-read offer: whether it starts with a free trial, the trial's length ("1
 * month"), the name of the billing period ("month") and the price text.
 */
@Parcelize
data class AycrView(
    val isFreeTrial: Boolean,
    val freeTrialPeriod: String,
    val subscriptionPeriod: String,
    val subscriptionPrice: String
) : Parcelable
