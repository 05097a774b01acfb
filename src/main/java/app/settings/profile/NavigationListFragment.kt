/*
 * Shows a settings list for one PreferencesScreen. newInstance picks the fragment class for that
 * screen and stores the screen name in the arguments. onCreate parses the name back and builds the
 * Dagger component that injects the presenter. onViewCreated then hands control to the presenter,
 * which fills the list through setup and reports progress, errors and sync stops through the other
 * view callbacks. The arguments must be set before onCreate, and injection must succeed before the
 * view is created, because every presenter access goes through the lateinit field.
 */
package app.settings.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.audiencemedia.app2189.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.library.service.LibrarySyncService
import app.fragment.base.BaseFragment
import databinding.FragmentNavigationListBinding
import app.di.purchaseconfirmation.DaggerAccountSettingsComponent
import app.di.factory.FragmentModule
import app.di.factory.RecentSearchModule
import javax.inject.Inject
import app.resources.core.presentation.presenter.BasePresenter
import preferences.navigation.PreferenceItem
import preferences.navigation.PreferencesPresenter
import preferences.navigation.PreferencesView
import app.settings.navigation.NavigationItemsAdapter
import app.platform.shared.ui.dialogs.DialogUtils

/**
 * This argument key links newInstance to initializeInjector, so both must use the same string.
 */
private const val EXTRA_PREFS_SCREEN = "EXTRA_PREFS_SCREEN"

open class NavigationListFragment : BaseFragment<FragmentNavigationListBinding>(), PreferencesView {

    companion object {

        fun newInstance(navigationListScreen: PreferencesScreen): NavigationListFragment {
            // MAIN, ACCOUNT and ABOUT get their own classes, and every other screen uses this base
            // class.
            val fragment = when (navigationListScreen) {
                PreferencesScreen.MAIN -> IssueProfileActivity()
                PreferencesScreen.ACCOUNT -> SignOutFragment()
                PreferencesScreen.ABOUT -> AboutFragment()
                else -> NavigationListFragment()
            }
            val bundle = Bundle().apply {
                // The enum name is stored as a string and parsed back with toPreferencesScreen
                // during onCreate.
                putString(EXTRA_PREFS_SCREEN, navigationListScreen.name)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * This field is filled only by the inject call in initializeInjector. If injection is skipped,
     * reading presenter throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var injectedPresenter: BasePresenter

    private fun initializeRecyclerview() {
        presenter.onViewCreated()
    }

    override fun getSourceScreen(): String = getString(R.string.an_screen_profile)

    override fun attachBinding(
        list: MutableList<FragmentNavigationListBinding>,
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) {
        list.add(FragmentNavigationListBinding.inflate(layoutInflater, container, attachToRoot))
    }

    override fun hideLoading() {
        (activity as? AppCompatActivity)?.let { DialogUtils.hideLoading(it) }
    }

    /**
     * Builds the component only when the arguments carry a screen key. The parsed screen goes into
     * RecentSearchModule, together with this fragment.
     */
    open fun initializeInjector() {
        arguments?.run {
            when {
                containsKey(EXTRA_PREFS_SCREEN) -> {
                    // The MAIN default applies only if the key maps to null. A stored name with no
                    // matching constant throws NoSuchElementException.
                    getString(EXTRA_PREFS_SCREEN, PreferencesScreen.MAIN.name).toPreferencesScreen()
                }
                else -> null
            }?.let { preferencesScreen ->
                DaggerAccountSettingsComponent.builder()
                    .applicationComponent(applicationComponent)
                    .fragmentModule(FragmentModule(this@NavigationListFragment))
                    .navigationListModule(RecentSearchModule(this@NavigationListFragment, preferencesScreen))
                    .build().inject(this@NavigationListFragment)
            }
        } ?: run {
            // The chain yields null when there are no arguments or no screen key. In either case
            // this error is logged and nothing is injected.
            Log.e(NavigationListFragmentLog.TAG_BASE, "Error while trying to get preferences screen type")
        }
    }

    /**
     * This cast throws ClassCastException unless the injected BasePresenter is a
     * PreferencesPresenter.
     */
    override val presenter get() = injectedPresenter as PreferencesPresenter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK, 1000 and 1001 make the presenter reload. Every other code, including
        // RESULT_CANCELED, is ignored.
        when (resultCode) {
            Activity.RESULT_OK,
            1000,
            1001 -> presenter.onRefresh()
            else -> {
                /* No Action */
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, so the presenter already exists when onViewCreated calls it.
        initializeInjector()
    }

    override fun onNetworkError() {
        activity?.let {
            DialogUtils.showSnackbar(
                it,
                getString(R.string.network_error),
                length = Snackbar.LENGTH_LONG,
                maxLines = resources.getInteger(R.integer.snackbar_max_lines),
            )?.show()
        }
    }

    override fun onUnexpectedError() {
        Toast.makeText(
            requireContext(),
            getString(R.string.unexpected_error),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is started only after the binding is created, because setup writes into
        // binding.preferencesRecycler.
        initializeRecyclerview()
    }

    override fun setup(dataset: List<PreferenceItem>) {
        // Each call replaces the whole adapter, so the list is rebuilt rather than updated item by
        // item.
        binding.preferencesRecycler.adapter = NavigationItemsAdapter(dataset)
    }

    override fun showLoading() {
        (activity as? AppCompatActivity)?.let { DialogUtils.showLoading(it) }
    }

    override fun stopLibrarySync() {
        // Stops the library sync service through the host activity. It does nothing while the
        // fragment is detached.
        activity?.let { it.stopService(Intent(it, LibrarySyncService::class.java)) }
    }
}
