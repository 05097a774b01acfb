/*
 * Supplies the authentication view with the sign-in options to show and starts guest-user
 * entitlement merging in the background. Options arrive from the configuration interactor as
 * strings and are turned into view-type integers by the shared toAuthViewType mapper.
 */
package app.authentication.presenter

import app.auth.mapper.toAuthViewType
import app.auth.view.AuthViewTypePresenter
import app.domain.interactor.AuthenticationConfiguration
import app.domain.interactor.GuestUserMigrationInteractor
import app.resources.coroutines.CoroutineDispatchers
import app.resources.core.presentation.presenter.BasePresenter

class SignInPresenter2(
        private val authenticationConfigurationInteractor: AuthenticationConfiguration,
        private val guestUserMigrationInteractor: GuestUserMigrationInteractor,
        private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), AuthViewTypePresenter {

    /**
     * A getter, so the configuration is read and mapped again on every access, keeping the
     * interactor's order.
     */
    override val authViewTypeOptions: List<Int> get() = getAuthOptions().map(::toViewType)

    override fun toViewType(authOption: String) = toAuthViewType(authOption)

    private fun getAuthOptions(): List<String> = authenticationConfigurationInteractor.getAuthenticationAvailableOptions()

    override fun mergeGuestUser(sourceScreen: String) {
        // Only the task and dispatchers are supplied, so this presenter handles neither the merge
        // result nor its failure itself.
        runTask(task = {
            guestUserMigrationInteractor.shouldMergeGuestUserEntitlements(sourceScreen)
        }, coroutineDispatchers = coroutineDispatchers)
    }
}
