/*
 * Runs a library sync from a progress button and reports the outcome in snackbars. A tap reaches
 * onStartSync, which records an analytics event and asks the presenter to start. The presenter
 * calls back launchSyncService, which binds the sync service through the injected repository. This
 * activity's error and success listeners are registered only after the service connects, and every
 * outcome, error or success, puts the progress button back into its default state.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.activity

import android.content.Context
import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.core.main.databinding.SyncLibraryBinding
import app.librarysync.LibrarySyncManager.SyncServiceConnectedListener
import app.domain.repository.sync.SyncLibraryServiceRepository
import app.di.purchaseconfirmation.DaggerSyncLibraryComponent as SyncLibraryComponent
import app.core.main.shared.presentation.di.dagger.module.SyncLibraryModule
import preferences.navigation.SettingsNavigationActions
import preferences.navigation.SyncView
import app.core.ui.view.dialog.showSnackbar
import com.audiencemedia.app2189.R
import com.google.android.material.snackbar.Snackbar
import app.activity.base.BaseActivity
import com.calnovo.baseapplication.common.presentation.library.service.LibrarySyncService
import com.calnovo.baseapplication.common.presentation.profile.view.custom.sync_library.SyncListener
import com.calnovo.common.presentation.view.CalnovoToolbar
import javax.inject.Inject

class SyncLibraryActivity : BaseActivity(),
    SyncView,
    SyncListener,
    LibrarySyncService.SyncErrorListener,
    LibrarySyncService.SyncSuccessListener,
    SyncServiceConnectedListener {

    private lateinit var syncLibraryActivity: SyncLibraryBinding
    private lateinit var toolbar: CalnovoToolbar

    /**
     * Injected along with the presenter by setupComponent, and both are lateinit and unusable
     * until onCreate runs it.
     */
    @Inject
    lateinit var syncLibraryServiceRepository: SyncLibraryServiceRepository

    @Inject
    public override lateinit var presenter: SettingsNavigationActions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        syncLibraryActivity = SyncLibraryBinding.inflate(layoutInflater)
        setContentView(syncLibraryActivity.root)

        setupComponent()
        setToolbar()

        // The button reports the user's tap through SyncListener.onStartSync.
        syncLibraryActivity.progressButton.setSyncListener(this)
        // The help text opens FAQs and help through the presenter.
        syncLibraryActivity.activitySyncLibraryHelpTv.setOnClickListener { presenter.goToFaqsAndHelp() }
    }

    private fun setupComponent() {
        SyncLibraryComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .syncLibraryModule(SyncLibraryModule(this))
            .build()
            .inject(this)
    }

    private fun setToolbar() {
        toolbar = findViewById<CalnovoToolbar>(R.id.toolbar)!!
        toolbar.setAsSupportActionBar(this)
        toolbar.enableHomeButton(true)
        toolbar.showToolbar(true)
        toolbar.setTitle(getString(R.string.title_sync_library))
    }

    fun getViewContext(): Context = this

    override fun onStartSync() {
        AnalyticsTracker.track(getString(R.string.an_click_sync_library))
        presenter.startLibrarySync()
    }

    override fun launchSyncService() {
        // The connection listener is set before binding so the connected callback has a receiver
        // when the service comes up.
        syncLibraryServiceRepository.setOnSyncServiceConnectedListener(this)
        syncLibraryServiceRepository.bindLibrarySyncService()
    }

    override fun onSyncError() {
        syncLibraryActivity.progressButton.setDefaultState()
        onUnexpectedError()
    }

    override fun onSyncServiceConnected() {
        // Registering here, rather than in launchSyncService, ties the outcome listeners to a
        // connected service.
        syncLibraryServiceRepository.setOnSyncErrorListener(this)
        syncLibraryServiceRepository.setOnSyncSuccessListener(this)
    }

    override fun onSyncSuccess() {
        syncLibraryActivity.progressButton.setDefaultState()
        val message = getString(R.string.sync_library_success)
        // showSnackbar may return null, and then neither the action nor the snackbar is shown.
        val snackbar = showSnackbar(message, Snackbar.LENGTH_LONG, resources.getInteger(R.integer.snackbar_max_lines))

        // The action label comes from the Calnovo SDK's resources, not the app's.
        snackbar?.setAction(com.calnovo.sdk.R.string.zsdk_go_to_library) {
            // The snackbar action leads to the library through the presenter.
            presenter.goToLibrary()
        }
        snackbar?.show()
    }

    /**
     * Also called by onSyncError, so a sync failure shows the generic unexpected-error message.
     */
    fun onUnexpectedError() {
        syncLibraryActivity.progressButton.setDefaultState()
        val message = getString(R.string.unexpected_error)
        showSnackbar(message, Snackbar.LENGTH_LONG, resources.getInteger(R.integer.snackbar_max_lines))?.show()
    }

    override fun onNetworkError() {
        syncLibraryActivity.progressButton.setDefaultState()
        val message = getString(R.string.network_error)
        showSnackbar(message, Snackbar.LENGTH_LONG, resources.getInteger(R.integer.snackbar_max_lines))?.show()
    }
}
