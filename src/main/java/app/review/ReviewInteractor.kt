package app.review

/**
 * Asks the user for a store review at good moments: after the storefront is shown and after
 * reading.
 */
interface ReviewInteractor {
    fun onStorefrontShown()
    fun requestReview()
    fun attemptPopupFlow()
}
