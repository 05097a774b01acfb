package app.data.authentication

import android.app.Activity
import android.widget.Toast
import app.navigation.Navigator
import com.audiencemedia.app2189.R
import com.auth0.android.provider.WebAuthProvider

/**
 * Auth0's own sign-in page; the access token it gives goes to Auth0AuthenticationActivity, which
 * signs the user in with the newsstand server.
 */
class Auth0AuthenticationProvider(private val navigator: Navigator) {

    fun authenticate(activity: Activity) {
        WebAuthProvider.login(activity.getString(R.string.config_auth0_client_id), activity.getString(R.string.config_auth0_domain))
            .start(activity, object : WebAuthProvider.Callback {
                override fun onSuccess(accessToken: String) = navigator.navigateToAuth0AuthenticationForResult(accessToken)

                override fun onFailure(error: String) =
                    Toast.makeText(activity, R.string.unexpected_error, Toast.LENGTH_LONG).show()
            })
    }
}
