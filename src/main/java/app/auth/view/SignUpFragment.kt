/*
 * Shows the sign-up form, reads its fields and hands them to a SignUpPresenter, which calls back
 * through the SignUpView methods to flag bad fields, show or hide loading, report failures and
 * offer extra sign-in options. Dependencies are injected in onCreate, choosing a Gigya-backed or a
 * default component, so the presenter is usable only after that. onViewCreated then restores
 * password visibility, asks the presenter for consent, publisher name and extra options, and
 * applies the launch arguments. Extra options fill a RecyclerView; after its first layout the
 * Facebook button is located, so onActivityResult can forward Facebook's result to it.
 */
package app.auth.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.validation.SignInState
import app.analytics.AnalyticsTracker
import app.auth.adapter.AuthOptionsAdapter
import app.authentication.presenter.SignUpPresenter
import app.di.factory.AuthenticationModule2
import app.di.factory.FragmentModule
import app.di.factory.GigyaAuthenticationModule
import app.di.purchaseconfirmation.AuthenticationComponent2
import app.di.purchaseconfirmation.SignInFormComponent
import app.library.callback.LoginDoneListener
import app.resources.hideLoadingDialog
import app.resources.hideView
import app.resources.isViewVisible
import app.resources.setClickableSpan
import app.resources.showLoadingDialog
import app.core.ui.view.dialog.showSnackbar
import app.resources.showView
import app.ui.binding.SignupBinding as FragmentSignupBinding
import app.common.extensions.closeKeyBoard
import app.common.extensions.getErrorFromResource
import com.audiencemedia.app2189.R
import com.facebook.CallbackManager
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButtonView as FacebookAuthButton
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.SignUpView
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.common.presentation.view.SpacingItemDecoration
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import com.calnovo.sdk.utils.StringUtils
import javax.inject.Inject

/**
 * Sign up fragment class
 */
class SignUpFragment : BaseAuthFragment<FragmentSignupBinding>(), AuthTextOverrideView, SignUpView {

    /**
     * Maps each SignInState to the view id whose text may be replaced; setTexts passes the
     * fragment's root view and the presenter's texts to overrideTexts, which uses these ids.
     */
    override val textViewRefs: Map<SignInState, Int> = mapOf(
            SignInState.SignUpTitle to R.id.sign_up_title,
            SignInState.SignUpDescription to R.id.sign_up_description,
            SignInState.CreateAccountButton to R.id.create_account_button,
            SignInState.EmailTip to R.id.email_tip,
            SignInState.FirstNameTip to R.id.firstName_tip,
            SignInState.LastNameTip to R.id.lastName_tip,
            SignInState.PasswordTip to R.id.password_tip,
            SignInState.ConfirmPasswordTip to R.id.confirm_password_tip
    )

    /**
     * Filled by whichever Dagger component initializeInjector builds and read through the
     * presenter property, so any presenter access before onCreate throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var injectedPresenter: SignUpPresenter

    private val facebookCallbackManager = CallbackManager.Factory.create()
    /**
     * Set by setupSpecificAuthButtons after layout; it stays null when no Facebook option is
     * offered or its row has no view, and onActivityResult then drops the result.
     */
    private var facebookAuthButton: FacebookAuthButton? = null

    /**
     * Created in addExtraSignUpOptions; while it is null, setupSpecificAuthButtons finds no
     * Facebook position.
     */
    var authOptionsAdapter: AuthOptionsAdapter? = null
    /**
     * Taken from the "email" argument; setTexts copies it into the e-mail field only when it is
     * not empty or null.
     */
    var email = ""
    /**
     * Taken from the "SIGN_UP_SOURCESCREEN" argument; returned as sourceScreen and given to the
     * options adapter at the moment it is created.
     */
    var sourceScreenString: String = ""
    /**
     * Set in onAttach only when the host context implements LoginDoneListener; otherwise it stays
     * null and onAuthenticationSuccess does nothing.
     */
    var loginDoneListener: LoginDoneListener? = null

    override fun trackScreen() {
        AnalyticsTracker.trackScreenView(this.getString(R.string.an_authentication), this.getString(R.string.an_sign_up))
    }

    override val sourceScreen: String
        get() = sourceScreenString

    override fun onAuthenticationSuccess() {
        loginDoneListener?.onLoginDone()
    }

    /**
     * Adds the inflated binding to the list that BaseAuthFragment supplies, and logs the screen
     * view each time the view is inflated, recreation included.
     */
    override fun attachBinding(list: MutableList<FragmentSignupBinding>,
                               layoutInflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) {
        list.add(FragmentSignupBinding.inflate(layoutInflater, container, attachToRoot))
        trackScreen()
    }

    /**
     * Success goes two ways: onSuccess notifies the fragment interaction callback, while
     * onAuthenticationSuccess notifies the LoginDoneListener host.
     */
    override fun onSuccess() {
        onAuthenticationFragmentInteraction?.authenticationSuccess()
    }

    override fun onAuthenticationFailed(internalError: String, message: String) {
        // The activity turns the internal error code and message into display text; when the
        // fragment is detached, activity is null and null is passed on.
        onAuthenticationFragmentInteraction?.authenticationError(activity?.getErrorFromResource(internalError, message))
    }

    override fun onNetworkError() {
        // The retry listener reruns signUpProcess, which reads the fields again, so edits made
        // after the failure are what gets sent.
        onAuthenticationFragmentInteraction?.networkError(View.OnClickListener { signUpProcess() })
    }

    override fun onUnexpectedError() {
        onAuthenticationFragmentInteraction?.unexpectedError(View.OnClickListener { signUpProcess() })
    }

    override fun onAuthenticationError(errorMessage: String) {
        // The isAdded check stops resources and activity being used after detach, when resources
        // would throw IllegalStateException.
        if (isAdded) {
            activity?.let { fragmentActivity ->
                val snackbar = fragmentActivity.showSnackbar(errorMessage,
                        Snackbar.LENGTH_LONG,
                        resources.getInteger(R.integer.snackbar_max_lines))
                // showSnackbar may return null, so show is called through a safe call.
                snackbar?.show()
            }
        }
    }

    /**
     * The safe cast turns each loading call into a no-op when the host is not an
     * AppCompatActivity.
     */
    override fun showLoading() {
        (activity as? AppCompatActivity)?.showLoadingDialog()
    }

    /**
     * The flag is not read here; this shows the same dialog as showLoading().
     */
    override fun showLoading(isProcessing: Boolean) {
        (activity as? AppCompatActivity)?.showLoadingDialog()
    }

    override fun hideLoading() {
        (activity as? AppCompatActivity)?.hideLoadingDialog()
    }

    /**
     * Called by showLegalInformation after the button text is set; each span is tied to the phrase
     * from its string resource. The terms and privacy handlers pass the sign-up analytics name,
     * while the cookies handler takes no argument.
     */
    private fun createLinks() {
        withBinding {
            termsOfServiceButton.run {
                setClickableSpan(termsOfServiceButton, getString(R.string.sign_up_terms_of_service)) {
                    presenter.openSignUpTermsOfService(getString(R.string.an_sign_up))
                }

                setClickableSpan(termsOfServiceButton, getString(R.string.sign_up_privacy_policy)) {
                    presenter.openSignUpPrivacyPolicy(getString(R.string.an_sign_up))
                }

                setClickableSpan(termsOfServiceButton, getString(R.string.sign_up_cookies)) {
                    presenter.openSignUpCookies()
                }
            }
        }
    }

    /**
     * Resets error state before each attempt, so only the results of the new validation are shown.
     */
    private fun clearInputFieldsError() {
        withBinding {
            emailTip.error = null
            passwordTip.error = null
            confirmPasswordTip.error = null
        }
    }

    private fun setViewListeners() {
        withBinding {
            // Pressing Done on the keyboard in the confirm field runs the same path as tapping the
            // create-account button. Returning false leaves the event unconsumed, so the editor's
            // default handling still happens.
            confirmPasswordField.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    createAccountButton.performClick()
                }
                false
            }

            closeButton.setOnClickListener { view ->
                activity?.closeKeyBoard(view)
                closeAuthenticationScreen()
            }

            createAccountButton.setOnClickListener { view ->
                activity?.closeKeyBoard(view)
                signUpProcess()
            }
        }
    }

    /**
     * Resolves the Facebook option's adapter position through the presenter's view-type mapping,
     * using -1 when there is no adapter or no such option. findViewByPosition returns null for a
     * row without a view, and the safe cast leaves the button null for any other view type.
     */
    internal fun setupSpecificAuthButtons() {
        val facebookAuthButtonPosition = authOptionsAdapter
                ?.getButtonPositionByType(presenter.toViewType("facebook"))
                ?: -1
        if (facebookAuthButtonPosition != -1) {
            with(binding) {
                facebookAuthButton = fragmentSignupFormExtraAuthOptionsRv.layoutManager
                        ?.findViewByPosition(facebookAuthButtonPosition) as? FacebookAuthButton
            }
        }
    }

    /**
     * Shows the account id passed in the arguments and disables editing, so signUpProcess sends
     * that id as given.
     */
    private fun showAccountIdField(account_id: String) {
        withBinding {
            accountIdTip.showView()
            accountIdField.setText(account_id)
            accountIdField.isEnabled = false
        }
    }

    /**
     * Making these tips visible is what makes signUpProcess send first and last names instead of
     * null.
     */
    private fun showFirstLastNameFields() {
        withBinding {
            firstNameTip.showView()
            lastNameTip.showView()
        }
    }

    override fun addExtraSignUpOptions(extraAuthOptions: MutableList<Int>) {
        withBinding {
            fragmentSignupFormExtraAuthOptionsRv.run {
                // The adapter takes this fragment as its callback target, plus the source screen
                // string as it is at this moment.
                authOptionsAdapter = AuthOptionsAdapter(context, extraAuthOptions,
                        this@SignUpFragment, sourceScreenString)
                addItemDecoration(SpacingItemDecoration(context, R.dimen.authentication_decoration_margin))
                adapter = authOptionsAdapter
                layoutManager = LinearLayoutManager(activity)
                // Rows have no views until layout, so the Facebook button is looked up in a
                // global-layout callback.
                viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        setupSpecificAuthButtons()
                        // The listener removes itself after its first run, so the lookup happens
                        // once per call of this method.
                        viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                })
                showView()
            }
        }
    }

    override fun hideExtraSignUpOptions() {
        binding.fragmentSignupFormExtraAuthOptionsRv.hideView()
    }

    override val presenter: SignUpPresenter
        get() = injectedPresenter

    /**
     * Both texts take the publisher name as a format argument, and then publisher links replace
     * the standard ones: publisher terms and privacy, with no cookies link.
     */
    override fun showPublisherLegalInformation(legalInformationResource: Int, optInResource: Int) {
        withBinding {
            checkboxDescription.text = getString(optInResource, presenter.getPublisherName())
            termsOfServiceButton.text = getString(legalInformationResource, presenter.getPublisherName())
        }

        createPublisherLinks()
    }

    /**
     * Same as the publisher variant but formatted with the application name, and it attaches the
     * three standard links, cookies included.
     */
    override fun showLegalInformation(legalInformationResource: Int, optInResource: Int) {
        withBinding {
            checkboxDescription.text = getString(optInResource, getString(R.string.application_name))
            termsOfServiceButton.text =
                    getString(legalInformationResource, getString(R.string.application_name))
        }

        createLinks()
    }

    override fun checkConsent(isConsent: Boolean) {
        with(binding) {
            // The checkbox is an opt-out, so a consenting user starts unchecked; signUpProcess
            // sends its checked state as the marketingConsent argument.
            optOutMarketingCheckbox.isChecked = !isConsent
            passwordField.mShowPassword
        }
    }

    /**
     * Initialize this fragment's injector.
     */
    fun initializeInjector() {
        // Nothing is injected when there is no activity. Both branches use the application
        // component from CalnovoApplication and FragmentModule(this); only the authentication
        // module differs, chosen by whether Gigya is configured.
        activity?.let { fragmentActivity ->
            if (applicationComponent.configurationRepository().hasGigya()) {
                SignInFormComponent.builder()
                        .applicationComponent((fragmentActivity.application as CalnovoApplication).applicationComponent)
                        .gigyaAuthenticationModule(GigyaAuthenticationModule(this))
                        .fragmentModule(FragmentModule(this))
                        .build().inject(this)
            } else {
                AuthenticationComponent2.builder()
                        .applicationComponent((fragmentActivity.application as CalnovoApplication).applicationComponent)
                        .authenticationModule(AuthenticationModule2(this))
                        .fragmentModule(FragmentModule(this))
                        .build().inject(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish here, before onViewCreated uses presenter.
        initializeInjector()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        with(binding) {
            // Saved so onViewCreated can restore whether each password field shows its text after
            // recreation.
            outState.putBoolean("KEY_PASSWORD_VISIBILITY", passwordField.mShowPassword)
            outState.putBoolean("KEY_CONFIRM_PASSWORD_VISIBILITY", confirmPasswordField.mShowPassword)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The explicit-consent check runs only on a fresh start; on recreation, only password
        // visibility is reapplied at this point.
        if (savedInstanceState == null) {
            presenter.checkCurrentNewsstandRequiresExplicitConsent()
        } else {
            if (savedInstanceState.containsKey("KEY_PASSWORD_VISIBILITY")) {
                binding.passwordField.mShowPassword = savedInstanceState.getBoolean("KEY_PASSWORD_VISIBILITY")
            }
            if (savedInstanceState.containsKey("KEY_CONFIRM_PASSWORD_VISIBILITY")) {
                binding.confirmPasswordField.mShowPassword =
                        savedInstanceState.getBoolean("KEY_CONFIRM_PASSWORD_VISIBILITY")
            }
        }

        // These presenter requests run on every view creation, first start or recreation.
        presenter.checkExistsPublisherName()
        presenter.getSignUpExtraOptions()
        // Keys match those written by newInstanceOfSignUpFormFragment; "namesFields" is checked
        // only for being present, not for its value.
        arguments?.let { bundle ->
            if (bundle.containsKey("SIGN_UP_SOURCESCREEN")) {
                sourceScreenString = bundle.getString("SIGN_UP_SOURCESCREEN")!!
            }
            if (bundle.containsKey("email")) {
                email = bundle.getString("email")!!
            }
            if (bundle.containsKey("account_id")) {
                showAccountIdField(bundle.getString("account_id")!!)
            }
            if (bundle.containsKey("namesFields")) {
                showFirstLastNameFields()
            }
        }
        // On tablets the close button is hidden, so closing the screen depends on the host there.
        if (UIUtilsSDK.isTablet(context)) {
            binding.closeButton.hideView()
        }
        // Must run after the arguments are read, because setTexts writes the email taken from
        // them.
        setTexts()
        setViewListeners()
    }

    private fun setTexts() {
        view?.run { overrideTexts(this, presenter.getTextsToOverride()) }
        if (!StringUtils.isEmptyOrNull(email)) {
            binding.emailField.setText(email)
        }
    }

    override fun overrideTexts(viewToOverride: View, textsToOverride: Map<SignInState, Int>) {
        // Calls the default overrideTexts of AuthTextOverrideView, which uses textViewRefs to find
        // the views.
        super<AuthTextOverrideView>.overrideTexts(viewToOverride, textsToOverride)
    }

    override fun firstNameEmpty() {
        // Each of these validation callbacks from the presenter puts one message on one input's
        // tip.
        binding.firstNameTip.error = getString(R.string.obligatory_field_cannot_be_empty)
    }

    override fun lastNameEmpty() {
        binding.lastNameTip.error = getString(R.string.obligatory_field_cannot_be_empty)
    }

    override fun incorrectEmail() {
        binding.emailTip.error = getString(R.string.authentication_email_incorrect)
    }

    override fun incorrectPasswordFormat() {
        binding.passwordTip.error = getString(R.string.authentication_password_rules_mismatch)
    }

    override fun passwordsMismatch() {
        binding.confirmPasswordTip.error = getString(R.string.authentication_password_mismatch)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context here is the host activity, so an activity implementing LoginDoneListener
        // receives onLoginDone.
        if (context is LoginDoneListener) loginDoneListener = context
    }

    /**
     * Errors are cleared first, and then all values are read fresh on every attempt. Names are
     * null when their tips are hidden: a form opened with namesAreRestricted false sends firstName
     * = null and lastName = null, while one opened with true sends whatever text the fields hold,
     * even an empty string.
     */
    internal fun signUpProcess() {
        clearInputFieldsError()
        withBinding {
            val email = emailField.text.toString()
            val password = passwordField.text.toString()
            val confirmPassword = confirmPasswordField.text.toString()
            val marketingConsent = optOutMarketingCheckbox.isChecked
            val accountId = accountIdField.text.toString()
            val firstName = if (isViewVisible(firstNameTip)) {
                firstNameField.text.toString()
            } else {
                null
            }
            val lastName = if (isViewVisible(lastNameTip)) {
                lastNameField.text.toString()
            } else {
                null
            }
            presenter.signUpProcess(email, password, confirmPassword, marketingConsent,
                    accountId, firstName, lastName)
        }
    }

    internal fun closeAuthenticationScreen() {
        // A null interaction callback makes this a no-op.
        onAuthenticationFragmentInteraction?.closeAuthenticationScreen()
    }


    /**
     * Facebook's login result comes back through this callback. It is passed to the button, a
     * cancel too, when the request code is the Facebook one. The button is null until
     * setupSpecificAuthButtons has found it on screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 64206 is the request code of the Facebook login flow
        if (requestCode == 64206) {
            // The result is forwarded only once setupSpecificAuthButtons has found the button.
            facebookAuthButton?.onFacebookSignInResult(requestCode, resultCode, data)
        }
    }

    /**
     * A publisher version of createLinks: terms open the publisher's terms and conditions, privacy
     * stays the same, and there is no cookies span.
     */
    private fun createPublisherLinks() {
        withBinding {
            termsOfServiceButton.run {
                setClickableSpan(termsOfServiceButton, getString(R.string.sign_up_terms_of_service)) {
                    presenter.openSignUpPublisherTermsAndConditions()
                }

                setClickableSpan(termsOfServiceButton, getString(R.string.sign_up_privacy_policy)) {
                    presenter.openSignUpPrivacyPolicy(getString(R.string.an_sign_up))
                }
            }
        }
    }
}

/**
 * The sign-up form; [title] is the screen the sign-up started from (for analytics), [emailAddress]
 * fills the e-mail field, and [namesAreRestricted] asks for first and last name as well.
 */
fun newInstanceOfSignUpFormFragment(
    title: String,
    emailAddress: String?,
    password: String?,
    namesAreRestricted: Boolean
) = SignUpFragment().apply {
    // Keys must match those read in onViewCreated; a null email is left out, so the field starts
    // blank, and "namesFields" is written only when true.
    arguments = Bundle().apply {
        putString("SIGN_UP_SOURCESCREEN", title)
        emailAddress?.let { putString("email", it) }
        password?.let { putString("password", it) }
        if (namesAreRestricted) putBoolean("namesFields", true)
    }
}
