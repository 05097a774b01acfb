/*
 * Declares one inject method taking a FeaturedArticlesFragment2, the same target
 * StoryViewComponent takes.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.story.view.featured.FeaturedArticlesFragment2

interface StoryDetailComponent {
    infix fun inject(featuredArticlesFragment: FeaturedArticlesFragment2)
}
