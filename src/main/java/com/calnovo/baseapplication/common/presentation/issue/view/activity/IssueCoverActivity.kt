/*
 * Shows an issue's cover image under a toolbar titled with the publication name. Both values come
 * from intent extras. onCreate inflates the layout and sets up the toolbar first, then loads the
 * image into the binding.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.os.Bundle
import app.activity.base.BaseActivity
import app.core.base.databinding.ActivityIssueCoverBinding
import app.core.ui.presentation.extensions.load
import app.core.ui.presentation.extensions.toImageUrl
import com.audiencemedia.app2189.R
import com.calnovo.common.presentation.view.CalnovoToolbar

class IssueCoverActivity : BaseActivity() {

    private lateinit var issueCoverActivity: ActivityIssueCoverBinding

    /**
     * Lazy, so the extra is first read in setToolbar. If it is missing, !! throws at that point,
     * not at launch.
     */
    private val publicationName: String by lazy { intent?.extras?.getString("COVER_EXTRA_PUBLICATION_NAME")!! }

    private val issueCoverImage: String by lazy { intent?.extras?.getString("COVER_EXTRA_ISSUE_COVER_IMAGE")!! }

    private lateinit var toolbar: CalnovoToolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getViews must run first, because setData uses the binding and the toolbar lookup needs
        // setContentView done.
        getViews()
        setData()
    }

    private fun getViews() {
        issueCoverActivity = ActivityIssueCoverBinding.inflate(
            layoutInflater
        )
        setContentView(issueCoverActivity.root)
        setToolbar()
    }

    private fun setData() {
        // Turns the raw cover string into an image URL before loading it.
        issueCoverActivity.coverImageview.load(
            issueCoverImage.toImageUrl()
        )
    }

    private fun setToolbar() {
        // Only works after setContentView, which getViews calls just before this.
        toolbar = findViewById<CalnovoToolbar>(R.id.toolbar)!!
        toolbar.setAsSupportActionBar(this)
        toolbar.enableHomeButton(true)
        toolbar.setTitleVisible(true)
        toolbar.setTitleText(publicationName)
    }
}
