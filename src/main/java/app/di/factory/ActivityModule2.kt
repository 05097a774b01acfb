/*
 * Dagger module that ties an activity-scoped graph to one Activity. It exposes that activity as
 * both Activity and Context, and builds the navigators, the review and launcher-shortcut
 * interactors, and the reader SDK interactor from dependencies the graph supplies. Providers that
 * declare an Activity parameter receive the graph's Activity binding, which is this module's own
 * activity, while the review interactor reads the field directly. No provider here carries a scope
 * annotation, so each call builds a new object.
 */
package app.di.factory

import android.app.Activity
import android.content.Context
import app.App
import app.core.client.common.presentation.shortcuts.interactor.LauncherShortcutsInteractor
import app.core.client.common.presentation.shortcuts.interactor.LauncherShortcutsInteractorImpl
import app.core.client.common.presentation.shortcuts.repository.LauncherShortcutsRepository
import app.core.onboarding.navigation.OnboardingNavigator
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.CalnovoSdkInteractorImpl
import app.domain.repository.sdk.SdkRepository
import app.recommendations.RecommendationsRepository
import app.resources.coroutines.CoroutineDispatchers
import app.sharing.configuration.SharingConfigurationRepository
import app.taldevex.api.EntitlementRepository
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import app.navigation.Navigator
import app.review.PlayStoreReviewInteractor
import app.review.ReviewInteractor
import app.user.repository.UserManagerRepository
import dagger.Module
import dagger.Provides

/**
 * The screen an activity-scoped component is built for.
 */
@Module
class ActivityModule2(private val activity: Activity) {

    /**
     * The graph's Activity binding; provideNavigator and provideOnboardingNavigator receive it
     * through their parameters.
     */
    @Provides
    internal fun activity(): Activity = activity

    /**
     * Returns the same object as activity(), typed as Context, so Context consumers in this graph
     * get the activity itself.
     */
    @Provides
    internal fun provideContext(): Context = activity

    @Provides
    internal fun provideNavigator(activity: Activity): Navigator = Navigator(activity)

    @Provides
    internal fun provideOnboardingNavigator(activity: Activity): OnboardingNavigator = OnboardingNavigator(activity)

    @Provides
    internal fun providePlayStoreReviewInteractor(userManagerRepository: UserManagerRepository): ReviewInteractor =
        PlayStoreReviewInteractor(activity, userManagerRepository)

    /**
     * Built from the App instance, not the activity. The shortcuts repository therefore does not
     * hold the screen.
     */
    @Provides
    internal fun provideLauncherShortcutsRepository(app: App): LauncherShortcutsRepository =
        LauncherShortcutsRepository(app)

    @Provides
    internal fun provideLauncherShortcutsInteractor(
        launcherShortcutsRepository: LauncherShortcutsRepository
    ): LauncherShortcutsInteractor = LauncherShortcutsInteractorImpl(launcherShortcutsRepository)

    /**
     * The parameter order differs from the constructor's. CalnovoSdkInteractorImpl takes
     * reviewInteractor second, right after the SDK repository, so edits must follow the
     * constructor's order, not this parameter list.
     */
    @Provides
    @Suppress("LongParameterList")
    internal fun provideCalnovoSdkInteractor(
        calnovoSdkRepository: SdkRepository,
        entitlementApiRepository: EntitlementRepository,
        userManagerRepository: UserManagerRepository,
        connectivityRepository: ConnectivityRepository,
        reviewInteractor: ReviewInteractor,
        launcherShortcutsInteractor: LauncherShortcutsInteractor,
        sharingConfigurationRepository: SharingConfigurationRepository,
        recommendationsRepository: RecommendationsRepository,
        coroutineDispatchers: CoroutineDispatchers
    ): CalnovoSdkInteractor = CalnovoSdkInteractorImpl(
        calnovoSdkRepository, reviewInteractor, entitlementApiRepository, userManagerRepository, connectivityRepository,
        launcherShortcutsInteractor, sharingConfigurationRepository, recommendationsRepository, coroutineDispatchers
    )
}
