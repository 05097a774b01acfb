package com.gigya.android.sdk;

import com.gigya.android.sdk.network.GigyaError;

/** Stand-in for the Gigya SDK (the Gigya service is not reachable here): a call's outcome. */
public abstract class GigyaCallback<T> {
    public abstract void onSuccess(T response);

    public abstract void onError(GigyaError error);
}
