/*
 * Change-password screen that inflates a form with old, new and confirm fields and injects a
 * presenter through a component built with this activity. A tap on confirm, or the keyboard's done
 * action, calls changePasswordProcess, which clears field errors, sends the three texts to the
 * presenter and then closes the keyboard. The presenter answers through the ChangePasswordView
 * methods: it marks field errors, shows or hides loading, and reports success, failure or errors.
 * Network and unexpected errors offer a retry that runs the same submission again. Field error
 * texts are saved to the state bundle and put back on restore.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import app.di.purchaseconfirmation.ChangePasswordComponent2
import app.di.factory.ChangePasswordModule
import app.core.base.common.presentation.shared.util.PriceFormatter
import app.ui.binding.ActivityChangePasswordBinding
import app.platform.shared.ui.dialogs.DialogUtils
import com.audiencemedia.app2189.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import app.activity.base.BaseActivity
import javax.inject.Inject

class ChangePasswordActivity : BaseActivity(), ChangePasswordView, View.OnClickListener {

    /**
     * Assigned in getViews during onCreate, so every method that reads it must run after that
     * point.
     */
    private lateinit var activityChangePasswordBinding: ActivityChangePasswordBinding

    /**
     * Set by inject in initializeInjector and unset before onCreate runs it.
     */
    @Inject
    public override lateinit var presenter: ChangePasswordPresenter

    override fun passwordsMismatch() {
        // Mismatch and format errors both go on the confirm field, so whichever is set last is the
        // one shown.
        activityChangePasswordBinding.confirmPasswordTip.error =
                getString(R.string.authentication_password_mismatch)
    }

    override fun clearInputFieldsError() {
        activityChangePasswordBinding.run {
            oldPasswordTip.error = null
            newPasswordTip.error = null
            confirmPasswordTip.error = null
        }
    }

    override fun incorrectPasswordFormat() {
        activityChangePasswordBinding.confirmPasswordTip.error =
                getString(R.string.authentication_password_rules_mismatch)
    }

    override fun hideLoading() {
        DialogUtils.hideLoading(this)
    }

    /**
     * The showLicenseInformation flag is not read here, so the same loading dialog appears either
     * way.
     */
    override fun showLoading(showLicenseInformation: Boolean) {
        DialogUtils.showLoading(this)
    }

    override fun notifySuccess() {
        Toast.makeText(this, R.string.password_changed, Toast.LENGTH_SHORT).show()
    }

    override fun onAuthenticationFailed(responseCode: String?, errorMessage: String?) {
        // Callers must pass a non-null code and message, because both are asserted with !!; the
        // retry label is shown with a null listener.
        DialogUtils.showSnackbar(
            this,
            PriceFormatter.getErrorFromResource(this, responseCode!!, errorMessage!!),
            Snackbar.LENGTH_SHORT,
            resources.getInteger(R.integer.snackbar_max_lines),
            getString(R.string.retry),
            null
        )!!.show()
    }

    override fun onNetworkError() {
        val errorMsg = getString(R.string.network_error)
        // The indefinite snackbar stays until it is dismissed, and its retry action runs
        // changePasswordProcess on whatever the fields hold at that moment.
        DialogUtils.showSnackbar(
            this,
            errorMsg,
            Snackbar.LENGTH_INDEFINITE,
            resources.getInteger(R.integer.snackbar_max_lines),
            getString(R.string.retry),
            View.OnClickListener { changePasswordProcess() }
        )!!.show()
    }

    override fun onUnexpectedError() {
        val errorMsg = getString(R.string.unexpected_error)
        // Same retry snackbar as onNetworkError, with the unexpected-error text.
        DialogUtils.showSnackbar(
            this,
            errorMsg,
            Snackbar.LENGTH_INDEFINITE,
            resources.getInteger(R.integer.snackbar_max_lines),
            getString(R.string.retry),
            View.OnClickListener { changePasswordProcess() }
        )!!.show()
    }

    private fun changePasswordProcess() {
        // Errors are cleared first, so only the messages the presenter sets for this attempt
        // remain.
        clearInputFieldsError()
        presenter.changePasswordProcess(
            activityChangePasswordBinding.oldPasswordField.text.toString(),
            activityChangePasswordBinding.newPasswordField.text.toString(),
            activityChangePasswordBinding.confirmPasswordField.text.toString()
        )
        // Runs after the presenter call returns, passing the confirm button to
        // PriceFormatter.closeKeyBoard.
        PriceFormatter.closeKeyBoard(this, activityChangePasswordBinding.confirmButton)
    }

    //region INITIAL PROCESS CONFIG
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes before setViewsListeners, so presenter is set before any click can reach
        // it; getViews must run before setViewsListeners because it assigns the binding.
        initializeInjector()
        getViews()
        setViewsListeners()
    }

    fun initializeInjector() {
        // Builds the component from the base activity's application component and activity module
        // plus a ChangePasswordModule given this activity, then injects presenter.
        ChangePasswordComponent2.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .changePasswordModule(ChangePasswordModule(this))
            .build().inject(this)
    }

    private fun getViews() {
        activityChangePasswordBinding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(activityChangePasswordBinding.root)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // A tap on the container behind the form cancels just like the cancel button, but only
            // the cancel button overrides the transition with fades.
            R.id.authentication_container -> {
                presenter.clickOnCancel()
            }
            R.id.cancel_button -> {
                presenter.clickOnCancel()
                overridePendingTransition(
                    com.calnovo.sdk.R.anim.fade_in,
                    com.calnovo.sdk.R.anim.fade_out
                )
            }
            R.id.confirm_button -> {
                changePasswordProcess()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Errors are written before super, into the same bundle that onRestoreInstanceState
        // receives later.
        saveFormErrors(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Runs after super, so the saved error texts replace whatever the framework restored; a
        // missing key yields null, which switches that field's error off.
        super.onRestoreInstanceState(savedInstanceState)
        setOrRemoveFormError(
            activityChangePasswordBinding.oldPasswordTip,
            savedInstanceState.getString(ERR_OLD_PASS)
        )
        setOrRemoveFormError(
            activityChangePasswordBinding.newPasswordTip,
            savedInstanceState.getString(ERR_NEW_PASS)
        )
        setOrRemoveFormError(
            activityChangePasswordBinding.confirmPasswordTip,
            savedInstanceState.getString(ERR_CONFIRM_PASS)
        )
    }

    private fun saveFormErrors(outState: Bundle) {

        // A field is stored only when errors are enabled on it and its error is non-null, so a
        // missing key means no error on restore.
        if (activityChangePasswordBinding.oldPasswordTip.isErrorEnabled) {
            activityChangePasswordBinding.oldPasswordTip.error?.let { error ->
                outState.putString(ERR_OLD_PASS, error.toString())
            }
        }

        if (activityChangePasswordBinding.newPasswordTip.isErrorEnabled) {
            activityChangePasswordBinding.newPasswordTip.error?.let { error ->
                outState.putString(ERR_NEW_PASS, error.toString())
            }
        }

        if (activityChangePasswordBinding.confirmPasswordTip.isErrorEnabled) {
            activityChangePasswordBinding.confirmPasswordTip.error?.let { error ->
                outState.putString(ERR_CONFIRM_PASS, error.toString())
            }
        }
    }

    private fun setOrRemoveFormError(textInputLayout: TextInputLayout, error: String?) {
        // Null turns the error slot off, while a non-null string sets the error, and setting it
        // enables the slot.
        if (error == null) {
            textInputLayout.isErrorEnabled = false
        } else {
            textInputLayout.error = error
        }
    }

    private fun setViewsListeners() {
        activityChangePasswordBinding.authenticationContainer.setOnClickListener(this)
        activityChangePasswordBinding.cancelButton.setOnClickListener(this)
        activityChangePasswordBinding.confirmButton.setOnClickListener(this)
        // Pressing done in the confirm field clicks the confirm button, which submits the form the
        // same way a tap does.
        activityChangePasswordBinding.confirmPasswordField.setOnEditorActionListener(
            EditorActionListener(activityChangePasswordBinding))
    }

    //endregion

    companion object {
        /**
         * Bundle keys under which each field's error text is saved.
         */
        private const val ERR_OLD_PASS = "err_old_pass"
        private const val ERR_NEW_PASS = "err_new_pass"
        private const val ERR_CONFIRM_PASS = "err_confirm_pass"
    }

    // Submits the form when the keyboard's "done" action is pressed.
    private class EditorActionListener(
        private val binding: ActivityChangePasswordBinding
    ) : TextView.OnEditorActionListener {

        override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.confirmButton.performClick()
            }
            // Returns false, so the action is not marked as consumed and the default editor
            // handling still runs.
            return false
        }
    }
}
