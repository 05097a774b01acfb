/*
 * Sends sign-up screen events to the SDK analytics tracker. Sign-in and sign-up actions each build
 * the same two parameters, the user manager's sign-in type and the source screen, keyed by string
 * resource ids. Conditions-link clicks are passed through unchanged.
 */
package app.domain.interactor

import android.util.SparseArray
import app.user.repository.UserManagerRepository
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker as AnalyticsRepository

class SignUpAnalyticsTracker(
    private val userManagerRepository: UserManagerRepository,
    private val calnovoAnalyticsRepository: AnalyticsRepository
): AnalyticsTracker {

    override fun trackClickOnConditionsLink(id: Int, params: SparseArray<String>?) {
        calnovoAnalyticsRepository.trackClick(id, params)
    }

    override fun trackSignInAction(sourceScreen:String){
        // Capacity 2 matches the two parameters put below.
        val params = SparseArray<String>(2)
        params.put(
            R.string.an_param_sign_in_type,
            userManagerRepository.getSignInType()
        )
        params.put(R.string.zsdk_an_param_sourcescreen, sourceScreen)
        calnovoAnalyticsRepository.trackAction(R.string.an_action_sign_in, params)

    }

    /**
     * Same as sign-in except for the action id, so a change to the parameters must be made in both
     * methods.
     */
    override fun trackSignUpAction(sourceScreen: String) {
        val params = SparseArray<String>(2)
        params.put(
            R.string.an_param_sign_in_type,
            userManagerRepository.getSignInType()
        )
        params.put(R.string.zsdk_an_param_sourcescreen, sourceScreen)
        calnovoAnalyticsRepository.trackAction(R.string.an_action_sign_up, params)
    }
}
