package com.calnovo.api.webservice.model.request

/**
 * What the issue profile is buying.
 */
enum class PurchaseMode {
    SINGLE_ISSUE,
    SUBSCRIPTION
}
