/*
 * Lists third-party library licenses. onCreate first builds the Dagger component from the
 * application's component and injects the presenter. It then inflates the layout, sets up the
 * toolbar and asks the presenter for the licenses. The presenter answers through
 * showThirdPartyLicense, which fills the RecyclerView.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.main.databinding.ThirdPartyLibrariesBinding
import app.core.main.shared.presentation.di.dagger.component.ThirdPartyLicenseComponent
import app.core.main.shared.presentation.di.dagger.module.ThirdPartyLicenseModule
import app.braintree.error.LicenseItem
import preferences.navigation.ThirdPartyLicensesPresenter
import preferences.navigation.ThirdPartyLicensesView
import app.settings.navigation.ThirdPartyLibrariesAdapter
import com.audiencemedia.app2189.R
import app.activity.base.BaseActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.common.presentation.view.CalnovoToolbar
import javax.inject.Inject

class ThirdPartyLibrariesActivity : BaseActivity(), ThirdPartyLicensesView {

    /**
     * Injected by initializeInjector, which must run before getThirdPartyLibrariesLicenses.
     */
    @Inject public override lateinit var presenter: ThirdPartyLicensesPresenter

    private lateinit var thirdPartyLibraryActivity: ThirdPartyLibrariesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any presenter use. The cast requires the application to be a
        // CalnovoApplication, or it throws ClassCastException.
        initializeInjector()
        thirdPartyLibraryActivity = ThirdPartyLibrariesBinding.inflate(layoutInflater)
        setContentView(thirdPartyLibraryActivity.root)
        setToolbar()
        getThirdPartyLibrariesLicenses()
    }

    private fun getThirdPartyLibrariesLicenses() {
        presenter.getThirdPartyLibrariesLicense()
    }

    private fun setToolbar() {
        val toolbar = findViewById<CalnovoToolbar>(R.id.toolbar)!!
        toolbar.setAsSupportActionBar(this)
        toolbar.enableHomeButton(true)
        toolbar.showToolbar(true)
        toolbar.setTitle(getString(R.string.title_activity_third_party_libraries))
    }

    /**
     * Builds the component from only an application component and a license module. The
     * application component is read from the application cast to CalnovoApplication, not from the
     * applicationComponent the other activities here use.
     */
    fun initializeInjector() {
        ThirdPartyLicenseComponent.builder()
            .applicationComponent((application as CalnovoApplication).applicationComponent)
            .thirdPartyLicenseModule(ThirdPartyLicenseModule(this))
            .build()
            .inject(this)
    }

    override fun showThirdPartyLicense(thirdPartyLicenseItems: ArrayList<LicenseItem>) {
        // Each call replaces the list contents wholesale by building a fresh adapter.
        setupAdapter(thirdPartyLicenseItems)
    }

    private fun setupAdapter(items: ArrayList<LicenseItem>) {
        thirdPartyLibraryActivity.activityThirdPartyLibrariesRv.adapter = ThirdPartyLibrariesAdapter(items)
        // A LinearLayoutManager built with only a context lays items out vertically, one per row.
        thirdPartyLibraryActivity.activityThirdPartyLibrariesRv.layoutManager = LinearLayoutManager(this)
    }

    // This screen tracks nothing
    fun trackScreen(vararg params: String) {}

}
