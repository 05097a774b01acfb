/*
 * Declares injection of a CoverImageFragment, done by DaggerCoverImageComponent.
 */
package com.calnovo.sdk.presentation.dagger.component

import com.calnovo.sdk.presentation.reader.view.fragment.CoverImageFragment

interface CoverImageComponent {
    fun inject(coverImageFragment: CoverImageFragment)
}
