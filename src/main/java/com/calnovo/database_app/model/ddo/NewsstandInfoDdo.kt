package com.calnovo.database_app.model.ddo

/**
 * The newsstand as stored; localeCode is always present, the other texts may be missing.
 */
data class NewsstandInfoDdo(
    val id: Int,
    val projectId: Int,
    val type: Int,
    val name: String?,
    val internalName: String?,
    val catalogId: Int,
    val currencyCode: String?,
    val localeCode: String,
    val languageCode: String?
)
