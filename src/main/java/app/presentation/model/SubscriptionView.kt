package app.presentation.model

import android.os.Parcelable
import app.base.main.common.presentation.issue.model.ProductView
import com.calnovo.api.webservice.model.PromotionType
import kotlinx.android.parcel.Parcelize

/**
 * One subscription offer of a publication: its product and price, and for time-based offers the
 * periods of the subscription, its free trial or its introductory price.
 */
@Parcelize
data class SubscriptionView(
    var productId: Long = 0,
    var defaultProduct: Boolean = false,
    var isAllowFreeTrial: Boolean = false,
    var product: ProductView = ProductView(),
    var price: FreeTrialProductPrice = FreeTrialProductPrice(),
    var isSelected: Boolean = false,
    var freeTrialPeriod: String? = null,
    var subscriptionPeriod: String? = null,
    var subscriptionDuration: Int? = null,
    var introductoryPrice: Double? = null,
    var introductoryOfferPeriod: String? = null,
    var introductoryOfferDuration: Int? = null,
    var isRecurrentPaymentOffer: Boolean = false,
    var discountPrice: Double? = null,
    var priceText: String? = null,
    var discountPriceText: String? = null,
    var hasVat: Boolean = false
) : Parcelable {

    /**
     * A free trial period makes a free-trial offer, an introductory price an introductory offer
     * (paid once or on every renewal of the offer period), anything else a plain purchase.
     */
    fun promotionType(): PromotionType = when {
        !freeTrialPeriod.isNullOrEmpty() -> PromotionType.FreeTrialOffer
        introductoryPrice != null && isRecurrentPaymentOffer -> PromotionType.RecurrentPaymentIntroductoryOffer
        introductoryPrice != null -> PromotionType.SinglePaymentIntroductoryOffer
        else -> PromotionType.Purchase
    }

    fun hasFreeTrialOffer() = promotionType() == PromotionType.FreeTrialOffer

    fun hasSinglePaymentIntroductoryOffer() = promotionType() == PromotionType.SinglePaymentIntroductoryOffer

    fun hasRecurrentPaymentIntroductoryOffer() = promotionType() == PromotionType.RecurrentPaymentIntroductoryOffer
}
