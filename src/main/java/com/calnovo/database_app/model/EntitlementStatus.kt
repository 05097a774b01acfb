package com.calnovo.database_app.model

/**
 * Status of a library issue's entitlement, stored by ordinal, the code the server sends:
 * 0 revoked, 1 active, 2 archived (hidden from the library).
 */
enum class EntitlementStatus {
    REVOKED,
    ACTIVE,
    ARCHIVED
}
