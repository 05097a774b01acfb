/*
 * Builds the presenter for a web sign-in screen. The repositories, trackers and dispatchers are
 * taken directly from the AppComponent passed in, and only the Activity is injected beside it.
 */
package app.di.factory

import android.app.Activity
import app.authentication.presenter.FhSignInPresenter
import app.authentication.presenter.mapper.ConsoleResponseMapper
import app.di.purchaseconfirmation.AppComponent
import app.domain.interactor.FHSignInInteractorImpl
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginPresenter
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginView
import com.google.gson.Gson
import dagger.Module
import dagger.Provides

/**
 * The web sign-in page; the view is the page's screen itself.
 */
@Module
class FhLoginModule(private val view: FhLoginView) {
    /**
     * The Activity supplies both the sign-in type string from its resources and the argument for
     * commonSignInInteractor. resourcesRepository is fetched twice: once for the presenter and
     * once for the interactor. Each call builds a new Gson for the response mapper.
     */
    @Provides
    fun provideFhLoginPresenter(activity: Activity, app: AppComponent): FhLoginPresenter = FhSignInPresenter(
        view,
        app.resourcesRepository(),
        FHSignInInteractorImpl(app.authenticationBackendRepository(), app.userManagerRepository(),
            app.commonSignInInteractor(activity), app.resourcesRepository(), app.provideFhRemoteIdFormatter(),
            activity.getString(R.string.an_value_sign_in_type_fh)),
        app.trackingInteractor(),
        ConsoleResponseMapper(Gson()),
        app.provideCoroutineDispatchers()
    )
}
