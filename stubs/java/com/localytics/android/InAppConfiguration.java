// Stand-in for a Localytics in-app message configuration (not served here).
package com.localytics.android;

public final class InAppConfiguration {
    private InAppConfiguration() {
    }
}
