package com.calnovo.baseapplication.common.presentation.profile.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.activity.base.BaseActivity
import app.settings.profile.NavigationListFragment
import app.settings.profile.PreferencesScreen
import com.audiencemedia.app2189.R
import com.calnovo.common.presentation.view.CalnovoToolbar

/**
 * Hosts one NavigationListFragment for the PreferencesScreen named in the "EXTRA_PREFS_SCREEN"
 * extra, titled from "EXTRA_TITLE".
 */
class NavigationListActivity : BaseActivity() {

    private val navigationListScreen by lazy {
        intent.extras?.getString("EXTRA_PREFS_SCREEN").orEmpty().let { PreferencesScreen.valueOf(it) }
    }

    /**
     * With no extras or no title extra, the toolbar title is empty.
     */
    private val title by lazy {
        intent.extras?.getString("EXTRA_TITLE").orEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation_list)
        findViewById<CalnovoToolbar>(R.id.toolbar).apply {
            setAsSupportActionBar(this@NavigationListActivity)
            setTitle(this@NavigationListActivity.title)
            enableHomeButton(true)
        }
        // After recreation the fragment manager restores the existing fragment, so a second one is
        // added only when the container is empty.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            navigationListScreen?.let {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, NavigationListFragment.newInstance(navigationListScreen = it))
                    .commit()
            } ?: run {
                finish()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forward the result to every hosted fragment
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
        // Only RESULT_OK is passed on to the caller; any other result leaves this activity's
        // result unchanged.
        if (resultCode == Activity.RESULT_OK) {
            setResult(resultCode)
        }
    }
}
