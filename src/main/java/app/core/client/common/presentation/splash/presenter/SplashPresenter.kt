package app.core.client.common.presentation.splash.presenter

import android.app.Activity
import app.core.onboarding.navigation.OnboardingNavigator
import app.domain.interactor.OnboardingState
import app.navigation.Navigator
import app.resources.core.presentation.presenter.BasePresenter
import app.resources.coroutines.CoroutineDispatchers
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashView
import com.calnovo.common.domain.exception.CalnovoErrorType

/**
 * The start screen: checks the version and loads the newsstand, then opens the link it was started
 * with, a pending deep link, the onboarding carousel or home. A version the server no longer
 * accepts stops here; any other failure offers a retry.
 */
class SplashPresenter(
    private val view: SplashView,
    private val interactor: OnboardingState,
    private val navigator: Navigator,
    private val onboardingNavigator: OnboardingNavigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter() {

    fun getInitialData() {
        runTask(
            task = { interactor.checkInitialData() },
            onSuccess = { continueToApp() },
            onError = { error ->
                if (error is CalnovoErrorType.AndroidVersionException) {
                    view.showInvalidVersionDialog()
                } else {
                    view.showRetryDialog()
                }
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    private fun continueToApp() {
        val link = view.openedLink()
        if (link != null) {
            openDeepLink(link)
        } else if (interactor.hasBranchIo()) {
            view.checkPendingBranchIoDeepLinks(::openFirstScreen)
        } else {
            openFirstScreen()
        }
    }

    /**
     * Onboarding shows only while it has cards and the user has not seen it, and never for an
     * app opened from a push message.
     */
    private fun openFirstScreen() {
        if (!view.isOpenedFromPushNotification() && interactor.hasOnboardingCards() && !interactor.hasSeenOnboarding()) {
            onboardingNavigator.navigateToOnboarding()
        } else {
            navigator.navigateToHome()
        }
    }

    fun openDeepLink(deepLinkUrl: String) {
        navigator.navigateToDeepLinkActivity(deepLinkUrl)
        navigator.navigate(Activity.RESULT_OK)
    }

    fun navigateToPlayStore() = navigator.navigateToPlayStore()

    fun clickOnCancel() = navigator.navigate(Activity.RESULT_CANCELED)
}
