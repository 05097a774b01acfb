// Stand-in for Gravity's recommendation client (not available here). The engine itself can't be
// had: this client sends its requests as JSON over HTTP to the engine at its remote URL (on this
// machine, the server stand-in), with the user name and password as basic authorization.
package com.gravityrd.recengclient.webshop;

import com.google.gson.Gson;
import com.gravityrd.receng.web.webshop.jsondto.GravityEvent;
import com.gravityrd.receng.web.webshop.jsondto.GravityItemRecommendation;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class GravityClient {
    private static final Gson GSON = new Gson();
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

    /** The items recommended in the context; a null user id asks for the cookie's visitor alone. */
    public GravityItemRecommendation getItemRecommendation(String userId, String cookieId,
            GravityRecommendationContext context) throws IOException {
        String query = "cookieId=" + encode(cookieId) + (userId == null ? "" : "&userId=" + encode(userId));
        return GSON.fromJson(send("getItemRecommendation?" + query, GSON.toJson(context)), GravityItemRecommendation.class);
    }

    /** Sends the events; async asks the engine to take them in without answering on their processing. */
    public void addEvents(GravityEvent[] events, boolean async) throws IOException {
        send("addEvents?async=" + async, GSON.toJson(events));
    }

    private String send(String method, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(remoteUrl + "/" + method).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder()
                .encodeToString((userName + ":" + password).getBytes(StandardCharsets.UTF_8)));
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        if (status >= 400) throw new IOException("The recommendation engine answered " + status + " to " + method);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString(StandardCharsets.UTF_8.name());
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8.name());
    }
}
