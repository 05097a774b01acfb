/*
 * Builds the read-latest-issue presenter for the dialog view given at construction. The presenter
 * gets that view, the navigator, and a Calnovo SDK interactor made from the app component, the
 * fragment's activity and a Play Store review interactor. It also gets the app's coroutine
 * dispatchers.
 */
package app.shared.base.common.presentation.di.dagger.module

import app.di.purchaseconfirmation.AppComponent
import app.navigation.Navigator
import app.review.PlayStoreReviewInteractor
import app.shared.base.common.presentation.presenter.ReadLatestIssuePresenter
import androidx.fragment.app.Fragment
import com.calnovo.baseapplication.common.presentation.base.di.module.calnovoSdkInteractor
import com.calnovo.baseapplication.common.presentation.common.view.LoadingErrorView
import com.calnovo.baseapplication.common.presentation.common.view.NavigationView
import dagger.Module
import dagger.Provides

/**
 * The read-latest-issue dialog's presenter, for the given dialog.
 */
@Module
class ReadLatestIssueDialogModule(private val view: LoadingErrorView) {

    @Provides
    fun providePresenter(app: AppComponent, fragment: Fragment, navigator: Navigator): NavigationView {
        // requireActivity throws if the fragment has no activity, so this must run while the
        // fragment is attached.
        val activity = fragment.requireActivity()
        val review = PlayStoreReviewInteractor(activity, app.userManagerRepository())
        return ReadLatestIssuePresenter(view, navigator, calnovoSdkInteractor(app, activity, review), app.provideCoroutineDispatchers())
    }
}
