/*
 * Declares one inject method taking a FeaturedArticlesFragment, not the FeaturedArticlesFragment2
 * that the other story components take.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.story.view.featured.FeaturedArticlesFragment

interface StoryFragmentComponent {
    infix fun inject(featuredArticlesFragment: FeaturedArticlesFragment)
}
