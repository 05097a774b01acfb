package com.gigya.android.sdk.api;

/** Stand-in for the Gigya SDK: the status of an answered call. */
public class GigyaApiResponse {
    private final int statusCode;

    public GigyaApiResponse(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
