package com.auth0.android.provider;

import android.app.Activity;

/**
 * Stands in for the Auth0 Android SDK's web login (com.auth0.android:auth0, WebAuthProvider): no
 * Auth0 tenant can be reached here, so every login ends in the callback's failure.
 */
public final class WebAuthProvider {

    /** The login's outcome: Auth0's access token, or the reason it failed. */
    public interface Callback {
        void onSuccess(String accessToken);

        void onFailure(String error);
    }

    private WebAuthProvider() {
    }

    public static Builder login(String clientId, String domain) {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public void start(Activity activity, Callback callback) {
            callback.onFailure("a0.browser_not_available");
        }
    }
}
