// Stand-in for Gravity's recommendation client (not available here). The engine itself can't be
// had, so this one keeps the events it is sent, and has learnt no recommendations from them: a
// request is answered with no items.
package com.gravityrd.recengclient.webshop;

import com.gravityrd.receng.web.webshop.jsondto.GravityEvent;
import com.gravityrd.receng.web.webshop.jsondto.GravityItemRecommendation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GravityClient {
    private final List<GravityEvent> events = new ArrayList<>();
    private String remoteUrl;
    private String userName;
    private String password;

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public GravityItemRecommendation getItemRecommendation(String userId, String cookieId,
            GravityRecommendationContext context) {
        return new GravityItemRecommendation();
    }

    public synchronized void addEvents(GravityEvent[] events, boolean async) {
        this.events.addAll(Arrays.asList(events));
    }
}
