/*
 * Fetches the third-party licence list through runTask and passes the result to the view for
 * display.
 */
package app.profile.presenter

import app.domain.interactor.ThirdPartyLicencesSource
import app.resources.coroutines.CoroutineDispatchers
import app.resources.core.presentation.presenter.BasePresenter
import preferences.navigation.ThirdPartyLicensesPresenter
import preferences.navigation.ThirdPartyLicensesView

class ThirdPartyLicensePresenter(
    private val view: ThirdPartyLicensesView,
    private val thirdPartyLicenseInteractor: ThirdPartyLicencesSource,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), ThirdPartyLicensesPresenter {

    /**
     * Only a successful result reaches the view; this method adds no failure handling of its own.
     */
    override fun getThirdPartyLibrariesLicense() {
        runTask(task = { thirdPartyLicenseInteractor.getThirdPartyLicences() },
            onSuccess = { licences -> view.showThirdPartyLicense(licences) },
            coroutineDispatchers = coroutineDispatchers)
    }
}
