// Stand-in for the Gigya account SDK (not served here): an SDK instance bound to the application.
// The Gigya service can't be reached, so accounts are kept in memory for the life of the process:
// registration and login answer with the account's UID, a signature and its timestamp; a wrong
// password, a taken e-mail or an unknown e-mail are refused with Gigya's error codes.
package com.gigya.android.sdk;

import android.app.Application;
import android.content.Context;

import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Gigya<A> {
    private static Application application;
    private static Gigya<?> instance;

    private final Class<A> accountClass;
    private final Map<String, String[]> accounts = new HashMap<>(); // e-mail -> {password, uid}

    private Gigya(Class<A> accountClass) {
        this.accountClass = accountClass;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <V> Gigya<V> getInstance(Class<V> accountClass) {
        if (application == null) {
            throw new IllegalStateException("Gigya.setApplication must be called first");
        }
        if (instance == null || instance.accountClass != accountClass) {
            instance = new Gigya<>(accountClass);
        }
        return (Gigya<V>) instance;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <V> Gigya<V> getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Gigya.getInstance(Class) must be called first");
        }
        return (Gigya<V>) instance;
    }

    public Context getContext() {
        return application;
    }

    public synchronized void register(String email, String password, Map<String, Object> params, GigyaLoginCallback<A> callback) {
        if (accounts.containsKey(email)) {
            callback.onError(new GigyaError(400009, "Validation error",
                    "{\"validationErrors\":[{\"errorCode\":400003,\"fieldName\":\"email\"}]}"));
            return;
        }
        accounts.put(email, new String[]{password, UUID.randomUUID().toString().replace("-", "")});
        login(email, password, callback);
    }

    public synchronized void login(String email, String password, GigyaLoginCallback<A> callback) {
        String[] account = accounts.get(email);
        if (account == null || !account[0].equals(password)) {
            callback.onError(new GigyaError(403042, "Invalid loginID or password", "{}"));
            return;
        }
        long timestamp = System.currentTimeMillis() / 1000;
        JsonObject json = new JsonObject();
        json.addProperty("UID", account[1]);
        json.addProperty("signatureTimestamp", timestamp);
        json.addProperty("UIDSignature", Integer.toHexString((account[1] + timestamp).hashCode()));
        callback.onSuccess(new Gson().fromJson(json, accountClass));
    }

    public synchronized void forgotPassword(String email, GigyaCallback<GigyaApiResponse> callback) {
        if (accounts.containsKey(email)) {
            callback.onSuccess(new GigyaApiResponse(200));
        } else {
            callback.onError(new GigyaError(403047, "Login identifier does not exist", "{}"));
        }
    }

    public void logout() {
        // Accounts stay; the stand-in keeps no session.
    }
}
