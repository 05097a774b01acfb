/*
 * Two singleton page outcomes: an error and an empty result.
 */
package com.calnovo.baseapplication.common.presentation.story.view.featured

sealed class PageState {
    object ErrorState : PageState()
    object EmptyState : PageState()
}
