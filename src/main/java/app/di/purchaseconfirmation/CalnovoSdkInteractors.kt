package app.di.purchaseconfirmation

import android.app.Activity
import app.core.client.common.presentation.shortcuts.interactor.LauncherShortcutsInteractorImpl
import app.core.client.common.presentation.shortcuts.repository.LauncherShortcutsRepository
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.CalnovoSdkInteractorImpl
import app.review.PlayStoreReviewInteractor

/**
 * The reader SDK's interactor for one screen, built from the application component as the
 * hand-written screen components need it.
 */
fun AppComponent.calnovoSdkInteractor(activity: Activity): CalnovoSdkInteractor = CalnovoSdkInteractorImpl(
    calnovoSdkRepository(), PlayStoreReviewInteractor(activity, userManagerRepository()), entitlementApiRepository(),
    userManagerRepository(), connectivityRepository(), LauncherShortcutsInteractorImpl(LauncherShortcutsRepository(app())),
    sharingConfigurationRepository(), recommendationsRepository(), provideCoroutineDispatchers()
)
