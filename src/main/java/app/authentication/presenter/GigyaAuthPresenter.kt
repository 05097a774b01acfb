/*
 * Implements the sign-in and sign-up actions by delegating to the Navigator, which opens the
 * sign-in form or the sign-up screen for a result and passes along the source screen. Sign-up also
 * passes true. Click tracking packs the source screen into a SparseArray keyed by the
 * an_param_source_screen resource id and sends it with the event id.
 */
package app.authentication.presenter

import android.util.SparseArray
import app.navigation.Navigator
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaAuthActions
import com.calnovo.sdk.R

class GigyaAuthPresenter(private val navigator: Navigator,
                        private val calnovoAnalyticsRepository: AnalyticsTracker)
	: GigyaAuthActions {

	override fun signInGigya(paramSourceScreen: String) {
		navigator.navigateToGigyaSignInFormForResult(paramSourceScreen)
	}

	override fun signUpGigya(paramSourceScreen: String) {
		navigator.navigateToGigyaSignUpForResult(paramSourceScreen, true)
	}

	override fun trackEvent(pageEventId: Int, paramSourceScreen: String) {
		val values = SparseArray<String>()
		values.put(R.string.an_param_source_screen, paramSourceScreen)
		calnovoAnalyticsRepository.trackClick(pageEventId, values)
	}
}
