/*
 * Builds presenters for the sign-in, sign-up and forgot-password forms from one fragment. Each
 * provider casts that fragment to the view contract its presenter needs. Every provider calls
 * gigya(), so the three presenters never share one repository wrapper, though all wrap
 * Gigya.getInstance for GigyaAccountDto. Sign-in and sign-up also each build their own
 * SignupInteractorImpl over the same Zenith repository. Both pass the sign-in type string.
 */
package app.di.factory

import androidx.fragment.app.Fragment
import app.auth.view.AuthTextOverrideView
import app.auth.view.AuthTextView
import app.auth.view.ForgotPasswordPresenter
import app.auth.view.SignInView
import app.authentication.presenter.ForgotPasswordPresenterImpl
import app.authentication.presenter.SignInPresenter
import app.authentication.presenter.SignUpPresenter
import app.di.purchaseconfirmation.AppComponent
import app.domain.interactor.GigyaForgotPasswordInteractor
import app.domain.interactor.GigyaSignInInteractor
import app.domain.interactor.GigyaSignUpInteractor
import app.domain.interactor.SignupInteractorImpl
import app.gigya.auth.GigyaAuthenticationApiRepositoryImpl
import app.navigation.Navigator
import com.audiencemedia.app2189.R
import com.calnovo.api.webservice.gigya.model.response.GigyaAccountDto
import com.gigya.android.sdk.Gigya
import dagger.Module
import dagger.Provides

/**
 * The sign-in, sign-up and forgot-password forms when configuration enables Gigya: the account is
 * kept by Gigya, then exchanged with the newsstand server; the view is the fragment itself.
 */
@Module
class GigyaAuthenticationModule(private val fragment: Fragment) {

    /**
     * A new wrapper per call, over the Gigya instance typed with GigyaAccountDto as its account
     * class.
     */
    private fun gigya() = GigyaAuthenticationApiRepositoryImpl(Gigya.getInstance(GigyaAccountDto::class.java))

    /**
     * Fragment.getString needs an attached fragment, so sign-in and sign-up presenters can only be
     * provided while the fragment is attached.
     */
    private fun signInType() = fragment.getString(R.string.an_value_sign_in_type_gigya)

    /**
     * The cast throws ClassCastException unless the fragment implements SignInView. Construction
     * is delegated to signInPresenter along with the app component.
     */
    @Provides
    fun provideSignInPresenter(app: AppComponent): SignInPresenter = signInPresenter(
        fragment as SignInView,
        GigyaSignInInteractor(app.authenticationConfigurationInteractor(), gigya(),
            SignupInteractorImpl(app.gigyaZenithAuthenticationApiRepository()),
            app.commonSignInInteractor(fragment.requireActivity()), signInType()),
        app
    )

    /**
     * Requires the fragment to implement AuthTextView. This is the only form built without the
     * sign-in type.
     */
    @Provides
    fun provideForgotPasswordPresenter(app: AppComponent): ForgotPasswordPresenter = ForgotPasswordPresenterImpl(
        fragment as AuthTextView, GigyaForgotPasswordInteractor(gigya(), app.calnovoAnalyticsRepository()),
        app.provideCoroutineDispatchers()
    )

    /**
     * Requires the fragment to implement AuthTextOverrideView, and requireActivity throws if the
     * fragment is detached. The Navigator is built on this fragment rather than taken from the
     * graph.
     */
    @Provides
    fun provideSignUpPresenter(app: AppComponent): SignUpPresenter = SignUpPresenter(
        fragment as AuthTextOverrideView,
        GigyaSignUpInteractor(gigya(), SignupInteractorImpl(app.gigyaZenithAuthenticationApiRepository()),
            app.commonSignInInteractor(fragment.requireActivity()), signInType()),
        app.trackingInteractor(), app.authenticationConfigurationInteractor(), app.resourcesRepository(),
        Navigator(fragment), app.provideCoroutineDispatchers()
    )
}
