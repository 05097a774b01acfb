/*
 * Builds presenters for one fragment's e-mail sign-in, sign-up, forgot-password and
 * sign-in-options screens, taking repositories and interactors from the AppComponent each provider
 * receives. The fragment is cast to the view interface each presenter needs: SignInView,
 * AuthTextView or AuthTextOverrideView. If the fragment lacks the interface a provider needs, that
 * provider throws ClassCastException when it runs. The top-level signInPresenter wraps a sign-in
 * contract with payment-country lookup and country matching, and also passes that same contract to
 * the presenter directly.
 */
package app.di.factory

import androidx.fragment.app.Fragment
import app.auth.view.AuthTextOverrideView
import app.auth.view.AuthTextView
import app.auth.view.AuthViewTypePresenter
import app.auth.view.ForgotPasswordPresenter
import app.auth.view.SignInView
import app.authentication.presenter.ForgotPasswordPresenterImpl
import app.authentication.presenter.SignInPresenter
import app.authentication.presenter.SignInPresenter2
import app.authentication.presenter.SignUpPresenter
import app.core.payment.domain.interactor.PaymentMatchCountryInteractor
import app.core.payment.domain.interactor.PaymentProfileMatchCountryInteractor
import app.di.purchaseconfirmation.AppComponent
import app.domain.interactor.AuthSignInInteractor
import app.domain.interactor.GuestUserMigrationInteractor2
import app.domain.interactor.SignInComposedInteractor
import app.domain.interactor.SignInContract
import app.domain.interactor.ZenithForgotPasswordInteractorImpl
import app.domain.interactor.ZenithSignUpInteractorImpl
import app.navigation.Navigator
import app.payment.interactor.PaymentCountryInfoInteractor
import com.audiencemedia.app2189.R
import com.calnovo.sdk.data.database.DatabaseHelper
import com.calnovo.sdk.data.repository.DatabaseRepositoryImpl
import dagger.Module
import dagger.Provides

/**
 * The e-mail sign-in, sign-up and forgot-password forms (and the sign-in options) against the
 * newsstand server; the view is the fragment itself.
 */
@Module
class AuthenticationModule2(private val fragment: Fragment) {

    /**
     * Read from the fragment's resources on every call, so the fragment must be attached or
     * getString throws IllegalStateException. The value goes to the sign-in and sign-up
     * interactors as their sign-in type.
     */
    private fun signInType() = fragment.getString(R.string.an_value_sign_in_type_email)

    /**
     * Builds the server-backed sign-in, then hands it to signInPresenter, which adds the
     * payment-country steps around it.
     */
    @Provides
    fun provideSignInPresenter(app: AppComponent): SignInPresenter {
        // requireActivity throws IllegalStateException if the fragment is detached. The common
        // sign-in steps are built for that activity.
        val signIn = AuthSignInInteractor(app.authenticationBackendRepository(), app.authenticationConfigurationInteractor(),
            app.commonSignInInteractor(fragment.requireActivity()), signInType())
        return signInPresenter(fragment as SignInView, signIn, app)
    }

    /**
     * The fragment must implement AuthTextView; the interactor is made here and is not a graph
     * binding.
     */
    @Provides
    fun provideForgotPasswordPresenter(app: AppComponent): ForgotPasswordPresenter = ForgotPasswordPresenterImpl(
        fragment as AuthTextView,
        ZenithForgotPasswordInteractorImpl(app.authenticationBackendRepository(), app.calnovoAnalyticsRepository()),
        app.provideCoroutineDispatchers()
    )

    /**
     * The explicit-consent countries come from a string-array resource and are turned into a new
     * list on each call. The Navigator is built from the fragment rather than from an activity.
     */
    @Provides
    fun provideSignUpPresenter(app: AppComponent): SignUpPresenter = SignUpPresenter(
        fragment as AuthTextOverrideView,
        ZenithSignUpInteractorImpl(app.taldevexBackendRepository(), app.authenticationBackendRepository(),
            app.taldevexDatabaseRepository(), app.userManagerRepository(), app.authenticationConfigurationInteractor(),
            app.commonSignInInteractor(fragment.requireActivity()),
            fragment.resources.getStringArray(R.array.config_explicit_consent_countries).toList(), signInType()),
        app.trackingInteractor(), app.authenticationConfigurationInteractor(), app.resourcesRepository(),
        Navigator(fragment), app.provideCoroutineDispatchers()
    )

    /**
     * Each call makes a new DatabaseRepositoryImpl over a new DatabaseHelper. The helper is opened
     * for the fragment's context and the component's project id, and the result feeds the
     * guest-user migration.
     */
    @Provides
    fun provideAuthViewTypePresenter(app: AppComponent): AuthViewTypePresenter = SignInPresenter2(
        app.authenticationConfigurationInteractor(),
        GuestUserMigrationInteractor2(app.userManagerRepository(), app.configurationRepository(),
            app.authenticationBackendRepository(), app.calnovoAnalyticsRepository(),
            DatabaseRepositoryImpl(DatabaseHelper(fragment.requireContext(), app.getProjectId()))),
        app.provideCoroutineDispatchers()
    )
}

/** The sign-in form's presenter over the given way of signing in (server or Gigya). */
internal fun signInPresenter(view: SignInView, signIn: SignInContract, app: AppComponent) = SignInPresenter(
    view,
    SignInComposedInteractor(signIn,
        PaymentCountryInfoInteractor(app.commerceApiRepository(), app.userManagerRepository()),
        app.userManagerRepository(), app.configurationRepository(),
        PaymentMatchCountryInteractor(app.taldevexBackendRepository(),
            PaymentProfileMatchCountryInteractor(app.userManagerRepository()), app.userManagerRepository())),
    signIn, app.trackingInteractor(), app.authenticationConfigurationInteractor(), app.provideCoroutineDispatchers()
)
