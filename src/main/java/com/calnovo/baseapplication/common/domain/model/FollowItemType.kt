/*
 * Describes follow targets by an integer type and optional source screen; Publication fixes type 1
 * and forwards locSource.
 */
package com.calnovo.baseapplication.common.domain.model

sealed class FollowItemType(val type: Int, val sourceScreen: String? = null) {

  class Publication(
    val publicationName: String? = null,
    val categoryId: Int? = null,
    locSource: String? = null
  ) : FollowItemType(1, locSource)
}
