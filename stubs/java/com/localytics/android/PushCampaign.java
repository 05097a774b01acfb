// Stand-in for a Localytics push campaign (not served here): the message of one push.
package com.localytics.android;

public final class PushCampaign {
    private final String message;

    PushCampaign(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
