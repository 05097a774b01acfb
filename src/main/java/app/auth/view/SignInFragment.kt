/*
 * Builds the sign-in option list. onCreate chooses an injection component by
 * configurationRepository().hasGigya(), and onViewCreated sets the title from the arguments and
 * creates the option rows from presenter.authViewTypeOptions. The option views report their
 * outcome back through AuthenticationCustomView, and the host activity decides how errors and
 * success are handled. An AuthActivity host receives them directly. Other hosts get a snackbar for
 * errors, and on success, when the embedded flag is set, a merge and a LoginDoneListener call.
 */
package app.auth.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.adapter.AuthOptionsAdapter
import app.di.factory.AuthenticationModule2
import app.di.factory.FragmentModule
import app.di.factory.GigyaAuthenticationModule
import app.di.purchaseconfirmation.AuthenticationComponent2
import app.di.purchaseconfirmation.SignInFormComponent
import app.fragment.base.BaseFragment
import app.library.callback.LoginDoneListener
import app.resources.hideLoadingDialog
import app.resources.showLoadingDialog
import app.ui.binding.FragmentSigninBinding
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthActivity
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthButtonActionsListener
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationCustomView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButtonView
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import javax.inject.Inject

/**
 * The sign-in options (e-mail, Facebook, Gigya, Auth0, web) under a title: the first screen of
 * the authentication screen, and the overlay Home shows over the library for a signed-out user.
 */
class SignInFragment : BaseFragment<FragmentSigninBinding>(), AuthenticationCustomView, AuthButtonActionsListener {

    @Inject
    lateinit var injectedPresenter: AuthViewTypePresenter

    override val presenter: AuthViewTypePresenter
        get() = injectedPresenter

    /**
     * Kept so that onActivityResult can find the Facebook row's position; it is null until
     * onViewCreated runs.
     */
    private var authOptionsAdapter: AuthOptionsAdapter? = null

    /**
     * An empty string when the arguments or the key are missing.
     */
    private val sourceScreen: String get() = arguments?.getString(SIGN_IN_FRAGMENT_SOURCESCREEN) ?: ""

    override fun attachBinding(
        inflated: MutableList<FragmentSigninBinding>,
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) {
        inflated.add(FragmentSigninBinding.inflate(inflater, container, attachToRoot))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only one of the two components injects injectedPresenter. The branches differ only in
        // the module that supplies it, so the presenter's source depends on the configuration.
        if (applicationComponent.configurationRepository().hasGigya()) {
            SignInFormComponent.builder()
                .applicationComponent(applicationComponent)
                .gigyaAuthenticationModule(GigyaAuthenticationModule(this))
                .fragmentModule(FragmentModule(this))
                .build()
                .inject(this)
        } else {
            AuthenticationComponent2.builder()
                .applicationComponent(applicationComponent)
                .authenticationModule(AuthenticationModule2(this))
                .fragmentModule(FragmentModule(this))
                .build()
                .inject(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            // A missing title argument sets null, which leaves the title empty.
            signInTitle.text = arguments?.getString(SIGN_IN_FRAGMENT_TITLE)
            signInSubtitle.setText(R.string.sign_in_subtitle)
            // presenter.authViewTypeOptions decides which rows appear and in what order; the list
            // is read at the moment the view is created.
            authOptionsAdapter = AuthOptionsAdapter(requireContext(), presenter.authViewTypeOptions,
                this@SignInFragment, sourceScreen)
            fragmentSigninAuthOptionsRv.layoutManager = LinearLayoutManager(context)
            fragmentSigninAuthOptionsRv.adapter = authOptionsAdapter
        }
    }

    override fun showLoading(focus: Boolean) = showLoading()

    /**
     * When the host is not an AppCompatActivity, the as? cast gives null and no dialog is shown;
     * hideLoading works the same way.
     */
    override fun showLoading() {
        (activity as? AppCompatActivity)?.showLoadingDialog()
    }

    override fun hideLoading() {
        (activity as? AppCompatActivity)?.hideLoadingDialog()
    }

    override fun onAuthenticationError(errorMessage: String) {
        val host = activity
        // Inside AuthActivity, the activity reports the error; any other host gets a snackbar from
        // this fragment instead.
        if (host is AuthActivity) host.authenticationError(errorMessage) else showSnackbar(errorMessage)
    }

    /**
     * Embedded in another screen (Home), the guest's issues are merged here and the host is told;
     * inside the authentication screen, the screen ends the flow (and merges them).
     */
    override fun onAuthenticationSuccess() {
        // Comparing with == true treats missing arguments or a missing flag as not embedded, which
        // sends success to the AuthActivity branch.
        if (arguments?.getBoolean(SIGN_IN_FRAGMENT_EMBEDDED) == true) {
            presenter.mergeGuestUser(sourceScreen)
            (activity as? LoginDoneListener)?.onLoginDone()
        } else {
            (activity as? AuthActivity)?.authenticationSuccess()
        }
    }

    /** Facebook's login result (request code 64206) goes to the Facebook button on screen. */
    @Suppress("OverridingDeprecatedMember", "DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every other request code stops here after super has handled it, so only the Facebook
        // login result reaches the button lookup.
        if (requestCode != 64206) return
        // The name facebook is mapped to its view type and looked up in the adapter. If there is
        // no adapter or no Facebook option, the position is -1 and the result is dropped.
        val position = authOptionsAdapter?.getButtonPositionByType(presenter.toViewType("facebook")) ?: -1
        // findViewByPosition returns null for a row that is not laid out, and the binding may
        // already be gone; in either case the result is dropped.
        if (position == -1) return
        (unsafeBinding?.fragmentSigninAuthOptionsRv?.layoutManager?.findViewByPosition(position) as? FacebookAuthButtonView)
            ?.onFacebookSignInResult(requestCode, resultCode, data)
    }
}

/**
 * Argument keys this fragment reads: the title text, the source screen passed to each option view,
 * and whether the fragment sits inside another screen.
 */
const val SIGN_IN_FRAGMENT_TITLE = "SIGN_IN_FRAGMENT_TITLE"
const val SIGN_IN_FRAGMENT_SOURCESCREEN = "SIGN_IN_FRAGMENT_SOURCESCREEN"
const val SIGN_IN_FRAGMENT_EMBEDDED = "SIGN_IN_FRAGMENT_EMBEDDED"
