package com.calnovo.baseapplication.common.presentation.event.model.home

/**
 * A sticky event for the home screen; home drops any one still posted each time it resumes.
 */
class HomeStickyEvent
