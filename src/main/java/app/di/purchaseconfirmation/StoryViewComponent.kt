/*
 * Declares one inject method taking a FeaturedArticlesFragment2, the same target
 * StoryDetailComponent takes.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.story.view.featured.FeaturedArticlesFragment2

interface StoryViewComponent {
    infix fun inject(featuredArticlesFragment: FeaturedArticlesFragment2)
}
