/*
 * Checkout outcome for an issue and publication; issueExists defaults to false.
 */
package com.calnovo.baseapplication.common.domain.model

data class CheckoutResponse(
    val issueId: Int,
    val publicationId: Int,
    val checkout: Boolean,
    val issueExists: Boolean = false
)
