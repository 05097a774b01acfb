package app.settings.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.profile.presenter.ProfilePresenter

class IssueProfileActivity : NavigationListFragment() {
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result from a launched screen, whatever its request or result code, makes the
        // presenter reload so changes made there show up here.
        presenter.onRefresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Requested before the view is built so the host calls this fragment's options menu
        // callbacks.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        (presenter as? ProfilePresenter)?.trackProfileScreenEvent()
    }
}
