// Stand-in for Firebase Remote Config (not served here): there is no remote service, so a fetch
// activates nothing and the app keeps its built-in values.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
        settings = configSettings;
    }

    /** Returns whether fetched values were activated: never, without a server. */
    public boolean fetchAndActivate() {
        return false;
    }
}
