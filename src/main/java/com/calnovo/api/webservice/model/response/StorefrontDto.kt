/*
 * Nullable list of compact items, each carrying a list of further compact items.
 */
package com.calnovo.api.webservice.model.response

data class StorefrontDto(
    val lists: ArrayList<CompactListItemDto<List<CompactListItemDto<*>>>>?
)
