package com.calnovo.baseapplication.common.presentation.issue.view.custom

/**
 * What the issue profile's buttons and overlays show: the loader, the single-issue button, the
 * subscription button with its price texts, or an error.
 */
sealed class IssueStatus {

    data class Loading(val cancelable: Boolean = false) : IssueStatus()

    object Hidden : IssueStatus()

    /**
     * The single-issue button; a null title hides it.
     */
    data class Purchase(
        val title: String?,
        val priceText: String? = null,
        val hasVat: Boolean? = null,
        val isFree: Boolean? = null
    ) : IssueStatus()

    /**
     * The subscription button; a null title hides it. With hasOffer set, priceLabel is shown with
     * price in bold and description with offerPrice in bold; otherwise price, the number of issues
     * (credits) and the struck-through originalPrice.
     */
    data class Subscription(
        val title: String?,
        val price: String? = null,
        val priceLabel: String? = null,
        val credits: Int? = null,
        val hasVat: Boolean? = null,
        val originalPrice: String? = null,
        val disclaimer: String? = null,
        val description: String? = null,
        val offerPrice: String? = null,
        val hasOffer: Boolean? = null,
        val campaignCode: String? = null
    ) : IssueStatus()

    data class Error(
        val errorType: IssueErrorType,
        val publicationId: Int? = null,
        val issueId: Int? = null
    ) : IssueStatus()
}
