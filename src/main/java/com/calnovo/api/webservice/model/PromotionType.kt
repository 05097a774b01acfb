package com.calnovo.api.webservice.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * How an offer was bought; handed to the thank-you screens as a parcelable extra.
 */
sealed class PromotionType : Parcelable {
    @Parcelize
    object Purchase : PromotionType()

    @Parcelize
    object FreeTrialOffer : PromotionType()

    @Parcelize
    object SinglePaymentIntroductoryOffer : PromotionType()

    @Parcelize
    object RecurrentPaymentIntroductoryOffer : PromotionType()
}
