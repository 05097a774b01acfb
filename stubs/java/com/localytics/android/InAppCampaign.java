// Stand-in for a Localytics in-app campaign (not served here); the stand-in raises none.
package com.localytics.android;

public final class InAppCampaign {
    private InAppCampaign() {
    }
}
