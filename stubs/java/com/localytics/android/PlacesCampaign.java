// Stand-in for a Localytics places campaign (not served here); the stand-in raises none.
package com.localytics.android;

public final class PlacesCampaign {
    private PlacesCampaign() {
    }
}
