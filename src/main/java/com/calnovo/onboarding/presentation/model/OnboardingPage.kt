package com.calnovo.onboarding.presentation.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One onboarding card: its texts, its picture (drawable resource) and the two colour resources of
 * its top-to-bottom background gradient.
 */
@Parcelize
data class OnboardingPage(
    val title: String,
    val subtitle: String,
    val image: Int,
    val startColor: Int,
    val endColor: Int
) : Parcelable
