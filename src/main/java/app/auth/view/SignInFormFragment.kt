/*
 * Builds the sign-in form screen: it inflates the form binding, wires the close, forgot-password
 * and sign-in buttons, and hands the typed email and password to an injected presenter. The
 * presenter reports back through the view callbacks, which either mark field errors, toggle the
 * loading indicator or forward success, failure and retry requests to the hosting interaction
 * listener. Injection runs in onCreate, choosing one of two components from a configuration flag,
 * and must finish before onViewCreated touches the presenter. Arguments built by the factory
 * function at the bottom carry the source screen and an optional email used to prefill the form.
 */
package app.auth.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.validation.SignInState
import app.analytics.AnalyticsTracker
import app.auth.adapter.AuthOptionsAdapter
import app.authentication.presenter.SignInPresenter
import app.di.factory.FragmentModule
import app.di.factory.GigyaAuthenticationModule
import app.di.factory.AuthenticationModule2
import app.di.purchaseconfirmation.AuthenticationComponent2
import app.di.purchaseconfirmation.SignInFormComponent
import app.resources.hide
import app.resources.hideLoading
import app.resources.show
import app.resources.showLoading
import app.ui.binding.SignInFormBinding as FragmentSigninFormBinding
import app.core.base.common.presentation.shared.util.PriceFormatter
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationCustomView
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import javax.inject.Inject

class SignInFormFragment : BaseAuthFragment<FragmentSigninFormBinding>(), SignInView, View.OnClickListener,
        AuthenticationCustomView {
    @field:Inject lateinit var injectedPresenter: SignInPresenter
    override val presenter: SignInPresenter
        get() = injectedPresenter
    /**
     * Comes from the fragment arguments in onViewCreated and is attached to the sign-up analytics
     * event and the auth options adapter; it stays empty when no source screen argument was given.
     */
    override var sourceScreen: String = ""
        private set
    private var authOptionsAdapter: AuthOptionsAdapter? = null

    override fun attachBinding(
            list: MutableList<FragmentSigninFormBinding>,
            layoutInflater: LayoutInflater,
            container: ViewGroup?,
            attachToRoot: Boolean,
    ) {
        list.add(FragmentSigninFormBinding.inflate(layoutInflater, container, attachToRoot))
        // Runs on every binding inflation, so a screen view is reported each time the view is
        // recreated, not once per fragment instance.
        trackScreen()
    }

    /**
     * Maps each text-bearing state to the view id whose text the presenter may override in
     * setTexts.
     */
    override val textViewRefs: Map<SignInState, Int> = mapOf(
            SignInState.SignInTitle to R.id.sign_in_title,
            SignInState.SignInDescription to R.id.sign_in_description,
            SignInState.SignInButton to R.id.sign_in_button,
            SignInState.EmailTip to R.id.email_tip,
            SignInState.PasswordTip to R.id.password_tip,
            SignInState.ForgotButton to R.id.forgot_button
    )

    override fun overrideTexts(viewToOverride: View, textsToOverride: Map<SignInState, Int>) {
        // The explicit super qualifier picks the SignInView implementation, which Kotlin requires
        // when more than one supertype offers this method.
        super<SignInView>.overrideTexts(viewToOverride, textsToOverride)
    }

    /**
     * Returns null without touching the presenter when the view does not exist yet, so requireView
     * inside cannot throw.
     */
    private fun setTexts() = view?.run {
        overrideTexts(requireView(), presenter.textsToOverride)
    }

    /**
     * Picks the component by the configuration repository flag; both paths inject the presenter
     * and fragment module. If no activity is attached nothing is injected, and reading the
     * lateinit presenter would then throw.
     */
    fun initializeInjector() {
        activity?.let {
            if ((it.application as CalnovoApplication).applicationComponent.configurationRepository()
                            .hasGigya()
            ) {
                SignInFormComponent.builder()
                        .applicationComponent((it.application as CalnovoApplication).applicationComponent)
                        .gigyaAuthenticationModule(GigyaAuthenticationModule(this))
                        .fragmentModule(FragmentModule(this))
                        .build()
                        .inject(this)
            } else {
                AuthenticationComponent2.builder()
                        .applicationComponent((it.application as CalnovoApplication).applicationComponent)
                        .authenticationModule(AuthenticationModule2(this))
                        .fragmentModule(FragmentModule(this))
                        .build()
                        .inject(this)
            }
        }
    }

    /**
     * Clears errors from the previous attempt before the presenter validates again, otherwise
     * stale messages would stay next to corrected fields.
     */
    private fun clearInputFieldsError() {
        binding.emailTip.error = null
        binding.passwordTip.error = null
    }

    private fun closeAuthenticationScreen() {
        onAuthenticationFragmentInteraction?.closeAuthenticationScreen()
    }

    private fun navigateToForgotPassword() {
        onAuthenticationFragmentInteraction?.goToForgotPasswordFragment()
    }

    private fun navigateToSignUpForm() {
        // The source screen is recorded under the resource-defined parameter name before
        // navigation, so the event is sent even if no listener is attached.
        val trackingMap = HashMap<String, String>()
        trackingMap[getString(R.string.zsdk_an_param_sourcescreen)] = sourceScreen
        AnalyticsTracker.trackEvent(getString(R.string.an_click_sign_up), trackingMap)
        onAuthenticationFragmentInteraction?.goToSignUpFormFragment()
    }

    private fun setViewsListeners() {
        withBinding {
            closeButton.setOnClickListener(this@SignInFormFragment)
            forgotButton.setOnClickListener(this@SignInFormFragment)
            signInButton.setOnClickListener(this@SignInFormFragment)
            // Pressing Done on the keyboard goes through the button's click path, so it gets the
            // same keyboard closing, tracking and validation as a tap. Returning false leaves the
            // action unconsumed.
            passwordField.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    signInButton.performClick()
                }

                false
            }
        }
    }

    /**
     * Reads the fields at call time, so retry callbacks resubmit whatever is currently typed. The
     * presenter answers asynchronously through incorrectEmail, emptyPassword, onSuccess or the
     * error callbacks.
     */
    private fun signInProcess() {
        clearInputFieldsError()
        AnalyticsTracker.trackAction(getString(R.string.an_click_sign_in))
        presenter.signInProcess(binding.emailField.text.toString(), binding.passwordField.text.toString())
        activity?.let { PriceFormatter.closeKeyBoard(it, binding.signInButton) }
    }

    /**
     * The keyboard is hidden for every click; ids other than the three buttons are ignored.
     */
    override fun onClick(v: View) {
        activity?.let {
            PriceFormatter.closeKeyBoard(it, v)
        }

        when (v.id) {
            R.id.close_button -> closeAuthenticationScreen()
            R.id.sign_in_button -> signInProcess()
            R.id.forgot_button -> navigateToForgotPassword()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here so the presenter exists before onViewCreated calls setTexts and
        // the sign-up check.
        initializeInjector()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Uses the nullable binding because state may be saved after the view is gone; in that
        // case false is stored.
        outState.putBoolean(KEY_PASSWORD_VISIBILITY, unsafeBinding?.passwordField?.mShowPassword ?: false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setViewsListeners()

        // Restores password visibility only when it was saved, leaving the field's default
        // otherwise.
        savedInstanceState?.run {
            if (containsKey(KEY_PASSWORD_VISIBILITY)) {
                binding.passwordField.mShowPassword = getBoolean(KEY_PASSWORD_VISIBILITY)
            }
        }

        if (arguments != null) {
            if(arguments!!.containsKey(SIGN_IN_SOURCESCREEN))
                // A present key with a null value makes the non-null assertion throw.
                sourceScreen = arguments!!.getString(SIGN_IN_SOURCESCREEN)!!

            if (arguments!!.containsKey(EXTRA_SIGN_IN_PARAM_EMAIL)) {
                val emailSignIn = arguments!!.getString(EXTRA_SIGN_IN_PARAM_EMAIL)
                binding.emailField.setText(emailSignIn)
            }
        }

        // Tablets hide the close button, so only closing via other means is available there.
        if (UIUtilsSDK.isTablet(context)) {
            binding.closeButton.hide()
        }

        setTexts()
        // The presenter replies with showZenithSignUp or hideZenithSignUp.
        presenter.checkIsAllowedZenithSignUp()
    }

    //region SignInView implementation
    override fun onSuccess() {
        onAuthenticationFragmentInteraction?.authenticationSuccess()
    }

    override fun onAuthenticationFailed(internalError: String, message: String) {
        // The message is resolved from resources through the activity; a detached fragment passes
        // null instead.
        onAuthenticationFragmentInteraction?.authenticationError(activity?.let {
            PriceFormatter.getErrorFromResource(
                    it,
                    internalError,
                    message
            )
        })
    }

    /**
     * Only an AppCompatActivity host shows the indicator; other hosts get nothing.
     */
    override fun showLoading(focus: Boolean) {
        (activity as? AppCompatActivity)?.let {
            it.showLoading()
        }
    }

    override fun hideLoading() {
        (activity as? AppCompatActivity)?.let {
            it.hideLoading()
        }
    }

    fun showLoading() {
        (activity as? AppCompatActivity)?.let {
            it.showLoading()
        }
    }

    override fun incorrectEmail() {
        binding.emailTip.error = getString(R.string.authentication_email_incorrect)

    }

    override fun emptyPassword() {
        binding.passwordTip.error = getString(R.string.authentication_password_rules_mismatch)
    }

    override fun onNetworkError() {
        // The retry listener reruns the whole sign-in step, including clearing errors and tracking
        // again.
        onAuthenticationFragmentInteraction?.networkError(View.OnClickListener {
            signInProcess()
        })
    }

    override fun onUnexpectedError() {
        onAuthenticationFragmentInteraction?.unexpectedError(View.OnClickListener {
            signInProcess()
        })
    }
    //endregion

    override fun showZenithSignUp() {
        withBinding {
            fragmentSigninFormExtraAuthOptionsRv.run {
                // A new adapter is built on each call, receiving the presenter's sign-up option,
                // this fragment and the current source screen.
                authOptionsAdapter = AuthOptionsAdapter(context, presenter.getSignUpOption(), this@SignInFormFragment, sourceScreen)
                adapter = authOptionsAdapter
                layoutManager = LinearLayoutManager(activity)
            }
            fragmentSigninFormExtraAuthOptionsRv.show()
        }
    }

    override fun hideZenithSignUp() {
        binding.run { fragmentSigninFormExtraAuthOptionsRv.hide() }
    }

    fun trackScreen(vararg params: String) {
        // Both the category and screen names are fixed resource strings.
        AnalyticsTracker.trackScreenView(getString(R.string.an_authentication), getString(R.string.an_sign_in))
    }
}

/**
 * Argument keys shared by the factory below and onViewCreated; the password visibility key is used
 * only for saved state.
 */
const val EXTRA_SIGN_IN_PARAM_EMAIL = "email_sign_in"
const val FB_CONNECTION_FAILURE = "CONNECTION_FAILURE"
private const val KEY_PASSWORD_VISIBILITY = "KEY_PASSWORD_VISIBILITY"
const val SIGN_IN_SOURCESCREEN = "SIGN_IN_SOURCESCREEN"

/**
 * The email is stored only when non-null, so onViewCreated's containsKey check skips prefilling
 * otherwise.
 */
fun newInstanceOfSignInFormFragment(sourceScreen: String, email: String? = null)
        = SignInFormFragment().apply {
    arguments = Bundle().apply {
        putString(SIGN_IN_SOURCESCREEN, sourceScreen)
        email?.let { putString(EXTRA_SIGN_IN_PARAM_EMAIL, it)}
    }
}
