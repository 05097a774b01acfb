package com.gigya.android.sdk;

/** Stand-in for the Gigya SDK: the outcome of a login or registration, with the account. */
public abstract class GigyaLoginCallback<A> extends GigyaCallback<A> {
}
