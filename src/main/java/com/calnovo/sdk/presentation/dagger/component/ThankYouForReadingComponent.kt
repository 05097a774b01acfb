/*
 * Declares the injector that fills a ThankYouForReadingFragment's dependencies.
 */
package com.calnovo.sdk.presentation.dagger.component

import com.calnovo.sdk.presentation.reader.view.fragment.ThankYouForReadingFragment

interface ThankYouForReadingComponent {
    fun inject(thankYouForReadingFragment: ThankYouForReadingFragment)
}
