package com.calnovo.baseapplication.common.presentation.library.view.event

/**
 * Posted on the EventBus once library items were deleted.
 */
object LibraryItemsDeletedEvent
