/*
 * Runs the sign-in and sign-up screen. The presenter is injected first, then the layout is
 * inflated, and on a fresh start the intent extras choose which fragment to show first. Each
 * fragment is built once, kept in a field and shown through replaceFragment, which goes back to an
 * existing back-stack entry tagged with the fragment's class name or else replaces the container.
 * The presenter reports outcomes through the AuthActivity callbacks, which show a snackbar or set
 * RESULT_OK and finish. Results from other activities either end the flow or are passed on to the
 * cached sign-in and sign-up fragments.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.audiencemedia.app2189.R
import com.google.android.material.snackbar.Snackbar
import app.activity.base.BaseActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import app.auth.view.ForgotPasswordFragment
import app.auth.view.PartialSignUpFragment
import app.auth.view.SignInFormFragment
import app.auth.view.SignInFragment
import app.auth.view.SignUpFragment
import app.auth.view.newInstanceOfPartialSignUpFragment
import app.auth.view.newInstanceOfSignInFormFragment
import com.calnovo.baseapplication.common.presentation.authentication.view.fragment.newInstanceOfSignInFragment
import app.auth.view.newInstanceOfSignUpFormFragment
import app.base.shared.common.presentation.core.di.component.AuthenticationComponent
import app.di.factory.ActivityModule2
import app.di.factory.AuthenticationModule
import app.base.shared.common.presentation.core.extensions.replace
import app.library.callback.LoginDoneListener
import app.ui.binding.AuthenticationActivityBinding
import app.platform.shared.ui.dialogs.DialogUtils
import javax.inject.Inject

class AuthenticationActivity : BaseActivity(), AuthActivity, LoginDoneListener {

    @Inject
    public override lateinit var presenter: AuthenticationPresenter

    /**
     * Read from the intent before any fragment is built. Every fragment factory and both presenter
     * calls receive it, and cached fragments keep the value they were built with.
     */
    var sourceScreen: String = ""
    private var signInFormFragment: SignInFormFragment? = null
    private var partialSignUpFragment: PartialSignUpFragment? = null
    private var forgotPasswordFragment: ForgotPasswordFragment? = null
    private var signUpFormFragment: SignUpFragment? = null
    private var signInFragment: SignInFragment? = null
    /**
     * Stays -1 until a result with request code 64206 arrives. Only then does
     * authenticationSuccess attach it to the result intent.
     */
    private var loginRequestCode: Int = -1
    private lateinit var authenticationActivityBinding: AuthenticationActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because checkRestoringState may call the presenter through
        // goToFhLoginActivity, and getViews must run before it so that fragment_container exists.
        initializeInjector()
        getViews()
        checkRestoringState(savedInstanceState)
    }

    private fun checkRestoringState(savedInstanceState: Bundle?) {
        with(savedInstanceState) {
            // Extras are only read on a fresh start. On recreation the fragment manager restores
            // its own fragments, and the cached fragment fields start out null.
            if (this == null) {
                if (intent.hasExtra("sign_in_process_source_screen")) {
                    sourceScreen = intent.getStringExtra("sign_in_process_source_screen") ?: ""
                }
                // The checks are tried in order, so "sign_up" wins over every other flag. For
                // example, an intent holding both "sign_up" and "sign_in" opens the sign-up form.
                // The mere presence of "namesFields" turns name restriction on, whatever its
                // value.
                if (intent.hasExtra("sign_up")) {
                    goToSignUpFormFragment(
                        emailAddress = if (intent.hasExtra("email")) intent.getStringExtra("email") else null,
                        namesAreRestricted = intent.hasExtra("namesFields")
                    )
                } else if (intent.hasExtra("sign_in")) {
                    goToSignInFragment(
                        if (intent.hasExtra("sign_in_title")) {
                            // If the extra exists but holds null, the title becomes an empty
                            // string rather than the start_reading text.
                            intent.getStringExtra("sign_in_title") ?: ""
                        } else {
                            getString(R.string.start_reading)
                        }
                    )
                } else if (intent.hasExtra("sign_in_url")) {
                    goToFhLoginActivity()
                } else if (intent.hasExtra("partial_sign_up")) {
                    goToPartialSignUpFragment()
                } else {
                    // This is the fallback when no known flag is present, and it passes no email.
                    goToSignInFormFragment()
                }
            }
        }
    }

    private fun getViews() {
        authenticationActivityBinding = AuthenticationActivityBinding.inflate(layoutInflater)
        setContentView(authenticationActivityBinding.root)
        // A tap on the container view itself finishes the whole screen.
        authenticationActivityBinding.authenticationContainer.setOnClickListener { closeAuthenticationScreen() }
    }

    fun goToSignInFragment(title: String) {
        // The fragment is built only on the first call, so a different title given in a later call
        // is ignored.
        if (signInFragment == null) {
            signInFragment = newInstanceOfSignInFragment(title, sourceScreen)
        }
        signInFragment?.let {
            replaceFragment(it)
        }
    }

    override fun goToSignInFormFragment(userEmail: String?) {
        if (signInFormFragment == null) {
            signInFormFragment =
                newInstanceOfSignInFormFragment(sourceScreen, userEmail)
        }
        signInFormFragment?.let {
            replaceFragment(it)
        }
    }

    override fun goToForgotPasswordFragment() {
        if (forgotPasswordFragment == null) {
            forgotPasswordFragment = ForgotPasswordFragment.newInstance()
        }
        forgotPasswordFragment?.let {
            replaceFragment(it)
        }
    }

    // Returns to the fragment's back stack entry if there is one, otherwise replaces the container content.
    private fun replaceFragment(fragment: Fragment?) {
        // The tag is the class simple name, for example "SignInFragment". popBackStackImmediate
        // with flags 0 pops the entries above that tag and returns false when no entry has that
        // tag, which is when the container content is replaced instead.
        val tag = fragment?.javaClass?.simpleName
        if (!supportFragmentManager.popBackStackImmediate(tag, 0)) {
            supportFragmentManager.replace(R.id.fragment_container, fragment, tag)
        }
    }

    override fun goToSignUpFormFragment(
        title: String?,
        emailAddress: String?,
        password: String?,
        namesAreRestricted: Boolean
    ) {
        if (signUpFormFragment == null) {
            // When title is null, sourceScreen is passed in its place.
            signUpFormFragment =
                newInstanceOfSignUpFormFragment(
                    title ?: sourceScreen,
                    emailAddress,
                    password,
                    namesAreRestricted
                )
        }
        signUpFormFragment?.let {
            replaceFragment(it)
        }
    }

    override fun goToPartialSignUpFragment() {
        if (partialSignUpFragment == null) {
            partialSignUpFragment = newInstanceOfPartialSignUpFragment(
                sourceScreen
            )
        }
        partialSignUpFragment?.let {
            replaceFragment(it)
        }
    }

    fun goToFhLoginActivity() {
        presenter.goToFhLoginActivity(sourceScreen)
    }

    override fun onLoginDone() {
        authenticationSuccess()
    }

    private fun showSnackBar(message: String?, retryListener: View.OnClickListener?, duration: Int) {
        // The snackbar may come back null, and the safe call then skips show. The retry label is
        // passed even when there is no listener.
        DialogUtils.showSnackbar(
            this,
            message ?: "",
            duration,
            resources.getInteger(R.integer.snackbar_max_lines),
            getString(R.string.retry),
            retryListener
        )?.show()
    }

    override fun authenticationError(message: String?) {
        showSnackBar(message, null, Snackbar.LENGTH_LONG)
    }

    override fun authenticationSuccess() {
        // For example, after a 64206 result the code is 64206, so the result intent carries
        // EXTRA_SPECIFIC_LOGIN_REQUEST_CODE = 64206. Otherwise a bare RESULT_OK is set.
        if (loginRequestCode > -1) {
            val intent = Intent()
            intent.putExtra("EXTRA_SPECIFIC_LOGIN_REQUEST_CODE", loginRequestCode)
            this.setResult(Activity.RESULT_OK, intent)
        } else {
            this.setResult(Activity.RESULT_OK)
        }
        // The guest merge is requested before finish, using the same sourceScreen the flow began
        // with.
        presenter.mergeGuestUser(sourceScreen)
        closeAuthenticationScreen()
    }

    override fun unexpectedError(retryListener: View.OnClickListener?) {
        showSnackBar(getString(R.string.unexpected_error), retryListener, Snackbar.LENGTH_INDEFINITE)
    }

    override fun networkError(retryListener: View.OnClickListener?) {
        showSnackBar(getString(R.string.network_error), retryListener, Snackbar.LENGTH_INDEFINITE)
    }

    override fun showMessage(message: String?) {
        showSnackBar(message, null, Snackbar.LENGTH_LONG)
    }

    override fun closeCurrentFragment() {
        // This pops only the top entry, and it runs asynchronously.
        supportFragmentManager.popBackStack()
    }

    override fun closeAuthenticationScreen() {
        finish()
        // This replaces the default close transition with the fade pair.
        overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    // Sign-in results end the flow; results for request code 64206 go on to the sign-in and sign-up fragments.
    @Suppress("OverridingDeprecatedMember")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored but Facebook's (64206): its cancel goes to the
        // Facebook button too, which tells the user.
        if (RESULT_OK != resultCode && requestCode != 64206) return
        // With RESULT_OK, codes 1001 and 1006 end the flow, and any other code except 64206 is
        // ignored.
        when (requestCode) {
            1001, 1006 -> {
                authenticationSuccess()
            }
            64206 -> {
                signInFragment?.onActivityResult(requestCode, resultCode, data)
                signUpFormFragment?.onActivityResult(requestCode, resultCode, data)
                // This is recorded after forwarding, for cancels as well as successes, so a later
                // authenticationSuccess reports 64206.
                loginRequestCode = requestCode
            }
        }
    }

    override fun onBackPressed() {
        // With more than one entry the top fragment is popped. With one entry or none, the whole
        // screen finishes instead.
        if (supportFragmentManager.backStackEntryCount > 1) {
            closeCurrentFragment()
        } else {
            closeAuthenticationScreen()
        }
    }

    fun initializeInjector() {
        // The component is built for each activity on top of the application component. The cast
        // throws if the application is not a CalnovoApplication.
        AuthenticationComponent.builder()
            .applicationComponent((application as CalnovoApplication).applicationComponent)
            .activityModule(ActivityModule2(this))
            .authenticationActivityModule(AuthenticationModule())
            .build()
            .inject(this)
    }

}
