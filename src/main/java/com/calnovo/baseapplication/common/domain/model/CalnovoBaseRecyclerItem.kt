/*
 * Abstract base for list items, carrying issue and publication ids that both default to zero.
 */
package com.calnovo.baseapplication.common.domain.model

abstract class CalnovoBaseRecyclerItem(
        open var issueId: Int = 0,
        open var publicationId: Int = 0
)
