/*
 * Reports and ends Facebook login state, guarding each SDK call on initialization.
 */
package app.facebook

import app.domain.repository.facebook.SocialFacebookRepository
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager

class FacebookSessionHandler : SocialFacebookRepository {

    /**
     * An uninitialized SDK counts as logged in without any token check.
     */
    override fun isUserLogged(): Boolean =
        if (FacebookSdk.isInitialized() ) AccessToken.getCurrentAccessToken() != null
        else true

    override fun logoutUser() {
        if (FacebookSdk.isInitialized()) {
            LoginManager.getInstance().logOut()
        }
    }
}
