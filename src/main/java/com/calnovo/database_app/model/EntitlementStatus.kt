package com.calnovo.database_app.model

/**
 * Status of a library issue's entitlement, stored by ordinal. The server sends the same codes:
 * 0 active, 1 archived (hidden from the library), 2 revoked.
 */
enum class EntitlementStatus {
    ACTIVE,
    ARCHIVED,
    REVOKED
}
