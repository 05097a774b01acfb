/*
 * Declares the single injection point for a StoryAdViewFragment.
 */
package com.calnovo.sdk.presentation.dagger.component

import com.calnovo.sdk.presentation.reader.view.fragment.StoryAdViewFragment

interface ReaderStoryAdComponent {
    fun inject(storyAdViewFragment: StoryAdViewFragment)
}
