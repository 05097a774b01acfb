/*
 * Hosts the featured articles screen. onCreate inflates the binding, sets it as the content,
 * configures the toolbar and, only on first creation, places a FeaturedArticlesFragment in
 * fragment_container.
 */
package com.calnovo.baseapplication.common.presentation.story.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ActivityFeaturedListBinding
import app.base.shared.common.presentation.core.extensions.replace
import com.audiencemedia.app2189.R.id.fragment_container
import com.calnovo.baseapplication.common.presentation.story.view.featured.FeaturedArticlesFragment
import com.calnovo.sdk.R

class FeaturedArticlesActivity : AppCompatActivity() {

    private lateinit var featuredListActivity: ActivityFeaturedListBinding

    private fun setupToolbar() {
        featuredListActivity.toolbarContainer.toolbar.run {
            attachToActivity(this@FeaturedArticlesActivity)
            setShowBackButton(true)
            setShowHomeButton(true)
            // The title string comes from the SDK resources, while the container id comes from the
            // app's R.
            setTitleText(getString(R.string.tab_title_explore))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        featuredListActivity = ActivityFeaturedListBinding.inflate(layoutInflater)
        setContentView(featuredListActivity.root)
        setupToolbar()
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only when there is no saved state.
        if (savedInstanceState == null) {
            val exploreToShow =
                intent.getStringExtra("EXPLORE_TAB")

            supportFragmentManager.replace(fragment_container, FeaturedArticlesFragment.newInstance(false, exploreToShow))
        }
    }
}
