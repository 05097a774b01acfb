/*
 * Shows a static information screen with no presenter. onCreate inflates the binding, sets it as
 * the content, installs the toolbar with the payment-info title and then records a screen view.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.activity

import android.os.Bundle
import android.view.View
import com.audiencemedia.app2189.R
import app.analytics.AnalyticsTracker
import app.activity.base.BaseActivity
import app.ui.binding.GiapMigrationInfoBinding as ActivityGiapMigrationInfoBinding
import com.calnovo.common.presentation.view.CalnovoToolbar
import app.resources.core.presentation.presenter.BasePresenter

class GiapMigrationInfoActivity : BaseActivity() {

  private lateinit var giapMigrationInfoActivity: ActivityGiapMigrationInfoBinding

  private lateinit var toolbar: CalnovoToolbar
  private var rootView: View? = null

  /**
   * No presenter backs this screen, so the getter always yields null.
   */
  override val presenter: BasePresenter?
    get() = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This runs before setContentView, so rootView is the window's content container and not the
    // inflated layout root.
    rootView = findViewById(android.R.id.content)

    giapMigrationInfoActivity = ActivityGiapMigrationInfoBinding.inflate(layoutInflater)

    setContentView(giapMigrationInfoActivity.root)

    setToolbar()
    trackScreen()
  }

  private fun setToolbar() {
    // The toolbar is looked up by id after setContentView, so the inflated layout must contain
    // R.id.toolbar as a CalnovoToolbar or the cast throws.
    toolbar = findViewById<View>(R.id.toolbar) as CalnovoToolbar
    toolbar.setAsSupportActionBar(this)
    toolbar.enableHomeButton(true)
    toolbar.setTitleVisible(true)
    toolbar.setTitleText(getString(R.string.payment_info_title))
  }

  /**
   * params is never read, and the tracked category and screen names are fixed string resources.
   */
  fun trackScreen(vararg params: String) {
    AnalyticsTracker.trackScreen(getString(R.string.an_more),
      getString(R.string.an_giap_migration_info))
  }
}
