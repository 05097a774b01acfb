/*
 * Password-reset screen where the user enters an email and the injected presenter runs the reset.
 * The presenter then calls back into the view methods for loading, success, a bad email and
 * errors. Injection runs in onCreate, before onViewCreated reads presenter texts, and picks the
 * Gigya or the standard authentication component from configuration. Success, failure and retry go
 * through the host reference from BaseAuthFragment, so they do nothing once the fragment is
 * detached.
 */
package app.auth.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import app.account.validation.SignInState
import app.core.base.common.presentation.shared.util.PriceFormatter.closeKeyBoard
import app.core.base.common.presentation.shared.util.PriceFormatter.getErrorFromResource
import app.di.factory.AuthenticationModule2
import app.di.factory.FragmentModule
import app.di.factory.GigyaAuthenticationModule
import app.di.purchaseconfirmation.AuthenticationComponent2
import app.di.purchaseconfirmation.SignInFormComponent
import app.resources.presentation.dialog.hideProgress
import app.resources.presentation.dialog.showProgress
import app.ui.binding.FragmentForgotPasswordBinding
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject

class ForgotPasswordFragment : BaseAuthFragment<FragmentForgotPasswordBinding>(), AuthTextView,
    View.OnClickListener {

    @Inject
    lateinit var forgotPasswordPresenterImpl: ForgotPasswordPresenter

    override val presenter: ForgotPasswordPresenter
        get() = forgotPasswordPresenterImpl

    /**
     * Maps each sign-in text slot to the view id on this layout whose text overrideTexts may
     * replace.
     */
    override val textViewRefs: Map<SignInState, Int> = mapOf(
            SignInState.ForgotPasswordTitle to R.id.forgot_password_title,
            SignInState.ForgotPasswordDescription to R.id.forgot_password_description,
            SignInState.EmailTip to R.id.email_tip,
            SignInState.SendButton to R.id.send_button)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injecting here makes the presenter available before onViewCreated calls setTexts.
        initializeInjector()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTexts()
        setViewsListeners()
    }

    override fun onPause() {
        super.onPause()
        // Reports the pending load as cancelled whenever the screen leaves the foreground.
        forgotPasswordPresenterImpl.onLoadingCancelled()
    }

    override fun attachBinding(list: MutableList<FragmentForgotPasswordBinding>
                               , layoutInflater: LayoutInflater
                               , container: ViewGroup?
                               , isAttach: Boolean) {
        // The inflated binding is added to the list passed in by BaseFragment rather than
        // returned.
        val binding = FragmentForgotPasswordBinding.inflate(layoutInflater, container, isAttach)
        list.add(binding)
    }

    override fun onClick(v: View) {
        // The keyboard is closed on every click before the id is dispatched.
        activity?.let { closeKeyBoard(it, v) }
        when (v.id) {
            R.id.back_button -> onAuthenticationFragmentInteraction?.closeCurrentFragment()
            R.id.send_button -> forgotPasswordProcess()
            else -> return
        }
    }

    /**
     * The show flag is ignored: every call shows the progress dialog, and only when the host is an
     * AppCompatActivity.
     */
    override fun showLoading(show: Boolean) {
        activity?.let {
            if (it is AppCompatActivity) it.showProgress()
        }
    }

    override fun hideLoading() {
        activity?.let {
            if (it is AppCompatActivity) it.hideProgress()
        }
    }

    override fun onSuccess() {
        // The message is shown through the host before the fragment closes itself.
        onAuthenticationFragmentInteraction?.showMessage(getString(presenter.forgotPasswordSuccessMessage()))
        onAuthenticationFragmentInteraction?.closeCurrentFragment()
    }

    override fun incorrectEmail() {
        withBinding {
            emailTip.error = getString(R.string.authentication_email_incorrect)
        }
    }

    override fun onAuthenticationFailed(internalError: String, message: String) {
        onAuthenticationFragmentInteraction
                ?.authenticationError(activity?.let { getErrorFromResource(it, internalError, message) })
    }

    override fun onUnexpectedError() {
        // The retry listener reruns the whole process with whatever the email field holds at that
        // time.
        onAuthenticationFragmentInteraction?.unexpectedError(View.OnClickListener { forgotPasswordProcess() })
    }

    override fun onNetworkError() {
        onAuthenticationFragmentInteraction?.networkError(View.OnClickListener { forgotPasswordProcess() })
    }

    override fun overrideTexts(viewToOverride: View, textsToOverride: Map<SignInState, Int>) {
        // The qualified super picks AuthTextView's implementation among the supertypes.
        super<AuthTextView>.overrideTexts(viewToOverride, textsToOverride)
    }

    override fun initializeInjector() {
        // With no activity nothing is injected, and the presenter stays uninitialized.
        activity?.apply {
            // Gigya-backed configurations use their own authentication module
            if ((application as CalnovoApplication).applicationComponent.configurationRepository().hasGigya()) {
                // Both branches inject the same fields and differ only in the authentication
                // module given to the component.
                SignInFormComponent.builder()
                        .applicationComponent((application as CalnovoApplication).applicationComponent)
                        .gigyaAuthenticationModule(GigyaAuthenticationModule(this@ForgotPasswordFragment))
                        .fragmentModule(FragmentModule(this@ForgotPasswordFragment))
                        .build()
                        .inject(this@ForgotPasswordFragment)
            } else {
                AuthenticationComponent2.builder()
                        .applicationComponent((application as CalnovoApplication).applicationComponent)
                        .authenticationModule(AuthenticationModule2(this@ForgotPasswordFragment))
                        .fragmentModule(FragmentModule(this@ForgotPasswordFragment))
                        .build()
                        .inject(this@ForgotPasswordFragment)
            }
        }
    }

    private fun setTexts() {
        view?.let {
            // The view is present here because setTexts is called from onViewCreated.
            overrideTexts(it, presenter.textsToOverride)
        }
    }

    private fun setViewsListeners() {
        withBinding {
            backButton.setOnClickListener(this@ForgotPasswordFragment)
            sendButton.setOnClickListener(this@ForgotPasswordFragment)
            emailField.setOnEditorActionListener { _, id, _ ->
                if (id == EditorInfo.IME_ACTION_DONE) {
                    // Done is routed through performClick so it takes the same onClick path as a
                    // tap, including closing the keyboard.
                    sendButton.performClick()
                }
                // Returning false leaves the editor action unconsumed.
                false
            }
        }
    }

    private fun forgotPasswordProcess() = withBinding {
        // The previous email error is cleared first, so only the outcome of this attempt is shown.
        emailTip.error = null
        // Null text becomes an empty string, so an empty field sends "" and the presenter always
        // gets a value.
        forgotPasswordPresenterImpl.forgotPasswordProcess(emailField.text?.toString() ?: "")
        activity?.let { closeKeyBoard(it, sendButton) }
    }

    companion object {
        /**
         * The fragment needs no arguments, so a plain instance is returned.
         */
        fun newInstance(): ForgotPasswordFragment {
            return ForgotPasswordFragment()
        }
    }
}
