/*
 * Confirms sign-out with a dialog before asking the presenter to sign out. The dialog is added to
 * the child fragment manager under SIGN_OUT_TAG, so it can be found again later. onResume looks it
 * up and attaches the confirm action again, because a dialog the fragment manager recreates comes
 * back without the lambda.
 */
package app.settings.profile

import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.common.view.dialogs.ConfirmDialogFragment
import app.profile.presenter.AccountPresenter

private const val SIGN_OUT_TAG = "SIGN_OUT_TAG"

class SignOutFragment: NavigationListFragment() {

    private fun setSignOutDialogListeners(dialog: ConfirmDialogFragment) {
        // If the presenter is not an AccountPresenter, confirming does nothing.
        dialog.onConfirmClicked = {
            (presenter as? AccountPresenter)?.signOut()
        }
    }

    override fun onResume() {
        super.onResume()
        // This finds nothing unless a sign-out dialog is already showing, so onResume only
        // reattaches the listener to a dialog that exists.
        val dialog = childFragmentManager.findFragmentByTag(SIGN_OUT_TAG)
        (dialog as? ConfirmDialogFragment)?.let {
            setSignOutDialogListeners(it)
        }
    }

    fun showSignOutDialog() {
        val dialog = ConfirmDialogFragment.newInstance(
            message = getString(R.string.confirm_logout)
        )

        setSignOutDialogListeners(dialog)

        dialog.show(
            childFragmentManager,
            SIGN_OUT_TAG,
        )
    }
}
