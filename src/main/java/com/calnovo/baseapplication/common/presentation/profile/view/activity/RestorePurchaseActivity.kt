/*
 * Lets the user restore earlier purchases by choosing a Google account. onCreate inflates the
 * binding, injects the presenter through a Dagger component and wires the restore button to the
 * presenter. The presenter drives the rest through the RestorePurchasesView callbacks: it asks for
 * the account chooser, receives the picked account name via onActivityResult, and then reports
 * completion, errors or loading. Completion returns RESULT_OK to the caller and closes the screen.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.activity

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.core.billing.di.GiapActivityModule
import app.ui.binding.RestorePurchasesBinding
import app.core.main.shared.presentation.di.dagger.component.RestorePurchasesComponent
import app.core.main.shared.presentation.di.dagger.module.RestorePurchasesModule
import preferences.navigation.RestorePurchasesPresenter
import preferences.navigation.RestorePurchasesView
import app.resources.hideLoadingDialog
import app.resources.showLoadingDialog
import app.core.ui.view.dialog.showSnackbar
import com.audiencemedia.app2189.R
import com.google.android.material.snackbar.Snackbar
import app.activity.base.BaseActivity
import com.calnovo.common.presentation.view.CalnovoToolbar
import javax.inject.Inject

class RestorePurchaseActivity : BaseActivity(), RestorePurchasesView {

    private lateinit var restorePurchasesActivity: RestorePurchasesBinding
    private lateinit var toolbar: CalnovoToolbar

    /**
     * Set by setupComponent in onCreate, and touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    public override lateinit var presenter: RestorePurchasesPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restorePurchasesActivity = RestorePurchasesBinding.inflate(layoutInflater)
        setContentView(restorePurchasesActivity.root)

        setupComponent()
        setToolbar()
        setViews()
    }

    public override fun getSourceScreen(): String {
        return getString(R.string.an_screen_restore_purchases)
    }

    private fun setupComponent() {
        RestorePurchasesComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .giapActivityModule(GiapActivityModule(this))
            .restorePurchasesModule(RestorePurchasesModule(this))
            .build()
            .inject(this)
    }

    private fun setToolbar() {
        toolbar = findViewById<CalnovoToolbar>(R.id.toolbar)!!
        toolbar.apply {
            setAsSupportActionBar(this@RestorePurchaseActivity)
            enableHomeButton(true)
            showToolbar(true)
            setTitle(getString(R.string.auth_restore_purchases_button))
        }
    }

    private fun setViews() {
        // The restore text is a format string whose argument is the application name.
        restorePurchasesActivity.tvMessage.text = getString(R.string.restore_purchases_text, getString(R.string.application_name))
        restorePurchasesActivity.btnRestorePurchases.setOnClickListener {
            presenter.onRestorePurchasesClick()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 333 is the request code of the Google account chooser
        if (Activity.RESULT_OK == resultCode && requestCode == 333) {
            // Cancelled chooser results and other request codes are ignored.
            onGoogleAuthenticationRequest(data)
        }
    }

    private fun onGoogleAuthenticationRequest(data : Intent?) {
        // A null intent or a missing account name ends here without calling the presenter.
        data?.let {
            data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)?.let {
                presenter.onGoogleAccountToRestoreSelected(it)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun showGoogleAccountsChooser() {
        startActivityForResult(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AccountManager.newChooseAccountIntent(
                    null, null, arrayOf("com.google"), null, null, null, null)
            } else {
                AccountManager.newChooseAccountIntent(
                    null, null, arrayOf("com.google"), false, null, null, null, null)
            },
            333
        )
    }

    override fun onRestorePurchasesCompleted() {
        // RESULT_OK tells the activity that started this one for a result that the restore
        // finished.
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun onNetworkError() {
        val message = getString(R.string.network_error)
        // showSnackbar may return null, in which case nothing is shown.
        showSnackbar(message, Snackbar.LENGTH_LONG, resources.getInteger(R.integer.snackbar_max_lines))?.show()
    }

    override fun onUnexpectedError() {
        val message = getString(R.string.unexpected_error)
        showSnackbar(message, Snackbar.LENGTH_LONG, resources.getInteger(R.integer.snackbar_max_lines))?.show()
    }

    override fun showLoading(showLoading: Boolean) {
        showLoadingDialog(false, getString(R.string.restore_purchases_waiting_message))
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }
}
