package app.auth.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.adapter.AuthOptionsAdapter
import app.common.extensions.closeKeyBoard
import app.common.extensions.getErrorFromResource
import app.di.factory.FragmentModule
import app.di.factory.PartialUserSignUpModule
import app.di.purchaseconfirmation.DaggerPartialUserSignUpComponent
import app.resources.hideLoadingDialog
import app.resources.showLoadingDialog
import app.ui.binding.FragmentPartialSignUpBinding
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationCustomView
import javax.inject.Inject

/**
 * Asks for an e-mail or an account id; a known user goes on to sign in, a new e-mail to sign up.
 */
class PartialSignUpFragment : BaseAuthFragment<FragmentPartialSignUpBinding>(), PartialSignUpView,
    AuthenticationCustomView {

    @Inject
    lateinit var injectedPresenter: PartialSignUpPresenter

    override val presenter: PartialSignUpPresenter
        get() = injectedPresenter

    private val sourceScreen: String get() = arguments?.getString(PARTIAL_SIGN_UP_SOURCESCREEN) ?: ""

    override fun attachBinding(
        inflated: MutableList<FragmentPartialSignUpBinding>,
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) {
        inflated.add(FragmentPartialSignUpBinding.inflate(inflater, container, attachToRoot))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerPartialUserSignUpComponent.builder()
            .applicationComponent(applicationComponent)
            .partialUserSignUpModule(PartialUserSignUpModule(this))
            .fragmentModule(FragmentModule(this))
            .build()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.trackScreen()
        withBinding {
            closeButton.setOnClickListener { onAuthenticationFragmentInteraction?.closeAuthenticationScreen() }
            continueButton.setOnClickListener { checkUser() }
        }
        presenter.getAuthExtraOptions()
    }

    /** An account id, when given, is checked; otherwise the e-mail. */
    private fun checkUser() = withBinding {
        emailTip.error = null
        accountIdTip.error = null
        activity?.closeKeyBoard(continueButton)
        val accountId = accountIdField.text?.toString() ?: ""
        if (accountId.isNotBlank()) presenter.validatePartialAccountId(accountId)
        else presenter.validatePartialEmail(emailField.text?.toString() ?: "")
    }

    override fun showLoading(focus: Boolean) = showLoading()

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun incorrectEmail() {
        binding.emailTip.error = getString(R.string.authentication_email_incorrect)
    }

    override fun emptyAccountId() {
        binding.accountIdTip.error = getString(R.string.partial_sign_up_account_id_empty)
    }

    override fun goToSignIn(email: String) {
        onAuthenticationFragmentInteraction?.goToSignInFormFragment(email)
    }

    override fun goToSignUp(email: String) {
        onAuthenticationFragmentInteraction?.goToSignUpFormFragment(emailAddress = email)
    }

    override fun showExtraOptions(options: List<Int>) = withBinding {
        partialSignUpExtraAuthOptionsRv.layoutManager = LinearLayoutManager(context)
        partialSignUpExtraAuthOptionsRv.adapter = AuthOptionsAdapter(root.context, options, this@PartialSignUpFragment, sourceScreen)
    }.let { }

    override fun onAuthenticationFailed(internalError: String, message: String) {
        onAuthenticationFragmentInteraction?.authenticationError(activity?.getErrorFromResource(internalError, message))
    }

    override fun onNetworkError() {
        onAuthenticationFragmentInteraction?.networkError { checkUser() }
    }

    override fun onUnexpectedError() {
        onAuthenticationFragmentInteraction?.unexpectedError { checkUser() }
    }
}
