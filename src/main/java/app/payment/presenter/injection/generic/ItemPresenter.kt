package app.payment.presenter.injection.generic

import com.calnovo.core.presentation.mvp.contract.MvpView

/**
 * The search results screen's presenter.
 */
interface ItemPresenter : MvpView {

    /**
     * Picks the result lists from the configured search options, then runs onSuccess.
     */
    fun configureScreen(onSuccess: (() -> Unit)?)

    fun onResultsShown()
}
