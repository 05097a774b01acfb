package com.calnovo.baseapplication.common.presentation.issue.view.custom

/**
 * The errors the issue profile tells apart.
 */
enum class IssueErrorType {
    GenericError,
    NetworkError,
    PurchaseError,
    Checkout,
    Follow,
    MobileDataNotAllowed,
    BillingError,
    BillingUnavailable,
    BillingItemUnavailable,
    BillingAlreadyOwned
}
