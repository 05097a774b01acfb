package com.calnovo.baseapplication.common.presentation.issue.view.custom.bulk

import com.audiencemedia.app2189.R

/**
 * The action offered on a list's selected items while in bulk mode: removing them from the list.
 */
object BulkAction {
    val id: Int = R.id.action_delete
    val title: Int = R.string.bulk_action_unfollow
}
