/*
 * Abstract list entity whose subclasses must supply a mutable list of recycler items.
 */
package com.calnovo.baseapplication.common.domain.model

abstract class CalnovoBaseList : BaseListEntity() {
    abstract var items: List<CalnovoBaseRecyclerItem>
}
