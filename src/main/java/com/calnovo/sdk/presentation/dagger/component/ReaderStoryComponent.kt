/*
 * Declares the single injection point for a StoryViewFragment.
 */
package com.calnovo.sdk.presentation.dagger.component

import com.calnovo.sdk.presentation.reader.view.fragment.StoryViewFragment

interface ReaderStoryComponent {
    fun inject(storyViewFragment: StoryViewFragment)
}
