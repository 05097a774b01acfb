/*
 * Assembles the filter sheet's presenter from two things captured at construction, the view and
 * the optional filter-type list. Everything else comes from the AppComponent and Activity passed
 * to the provider.
 */
package app.di.factory

import android.app.Activity
import app.di.purchaseconfirmation.AppComponent
import app.domain.interactor.TaldevexInteractorImpl
import app.issue.model.FilterType
import app.payment.presenter.injection.generic.FilterPresenter
import app.review.PlayStoreReviewInteractor
import com.calnovo.baseapplication.common.presentation.base.di.module.calnovoSdkInteractor
import com.calnovo.baseapplication.common.presentation.issue.view.FilterView
import com.calnovo.database_app.mapper.LanguageMapper
import dagger.Module
import dagger.Provides

/**
 * The filter sheet's presenter, for the filter types the list offers.
 */
@Module
class FilterIssuesModule(private val view: FilterView, private val filterTypes: List<FilterType>?) {

    @Provides
    fun provideFilterPresenter(app: AppComponent, activity: Activity): FilterPresenter {
        // The review interactor is only an input to calnovoSdkInteractor below, which also takes
        // the app and the activity.
        val review = PlayStoreReviewInteractor(activity, app.userManagerRepository())
        // A null filterTypes becomes an empty list, so the presenter never receives null. The
        // backend and database repositories go both into the TaldevexInteractorImpl and straight
        // to the presenter.
        return FilterPresenter(
            view,
            filterTypes.orEmpty(),
            TaldevexInteractorImpl(
                app.taldevexBackendRepository(),
                app.taldevexDatabaseRepository(),
                calnovoSdkInteractor(app, activity, review),
                app.calnovoAnalyticsRepository(),
                app.userManagerRepository(),
                LanguageMapper()
            ),
            app.taldevexBackendRepository(),
            app.taldevexDatabaseRepository(),
            app.resourcesRepository(),
            app.provideCoroutineDispatchers()
        )
    }
}
