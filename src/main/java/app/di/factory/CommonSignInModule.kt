package app.di.factory

import android.app.Activity
import app.account.validation.CommonSignInInteractor
import app.account.validation.SignInDecorator
import app.core.client.common.presentation.shortcuts.interactor.LauncherShortcutsInteractorImpl
import app.core.client.common.presentation.shortcuts.repository.LauncherShortcutsRepository
import app.di.purchaseconfirmation.AppComponent
import app.domain.interactor.CalnovoSdkInteractorImpl
import app.review.PlayStoreReviewInteractor

/**
 * The steps every sign-in shares (user saved to the database and preferences, reader SDK, session,
 * analytics), for a sign-in started from [activity].
 */
fun AppComponent.commonSignInInteractor(activity: Activity): SignInDecorator = CommonSignInInteractor(
    authenticationDatabaseRepository(),
    userManagerRepository(),
    taldevexDatabaseRepository(),
    CalnovoSdkInteractorImpl(
        calnovoSdkRepository(),
        PlayStoreReviewInteractor(activity, userManagerRepository()),
        entitlementApiRepository(),
        userManagerRepository(),
        connectivityRepository(),
        LauncherShortcutsInteractorImpl(LauncherShortcutsRepository(app())),
        sharingConfigurationRepository(),
        recommendationsRepository(),
        provideCoroutineDispatchers()
    ),
    calnovoAnalyticsRepository(),
    provideAnalyticsTrackerManager()
)
