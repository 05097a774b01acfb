/*
 * Embeds an Auth0 sign-in button built on AuthButtonView. Construction first injects an
 * Auth0Presenter from a newly built Auth0 Dagger component, then calls customize with this view as
 * the button contract. No button text is assigned here, so the base class value stays. A tap
 * starts the presenter's Auth0 sign-in, and trackEvent reports a sign-in click with the source
 * screen.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.util.Log

import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication

import app.di.factory.ActivityModule2
import app.core.common.presentation.base.di.dagger.module.Auth0AuthModule
import app.core.common.presentation.base.di.dagger.component.Auth0AuthComponent

import javax.inject.Inject

/**
 * View used for embed Auth0 sign in option in any activity
 */
class Auth0LoginView(context: Context, paramSourceScreen: String) :
    AuthButtonView(context, paramSourceScreen), AuthButtonContract {

    private val TAG = Auth0LoginView::class.java.name

    @Inject
    lateinit var presenter: Auth0Presenter

    /**
     * Injection runs first because customize receives this view as its contract, and the lateinit
     * presenter must be set before any callback reads it.
     */
    init {
        initializeInjector()
        customize(context, this)
    }

    override fun initializeInjector() {
        val builder = Auth0AuthComponent
            .builder()
            .applicationComponent((getContext().applicationContext as CalnovoApplication).applicationComponent)
            .auth0AuthModule(Auth0AuthModule())
        // Only an Activity context gets an activity module; for any other context the component is
        // still built and injected, and only an error is logged.
        if (getContext() is Activity) {
            val activity = getContext() as Activity
            builder.activityModule(ActivityModule2(activity))
        } else {
            Log.e(TAG, "Non appropiate context to inject module")
        }
        builder
            .build()
            .inject(this)
    }

    override fun onAuthLoginClicked() {
        presenter.signInAuth0()
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_in, paramSourceScreen)
    }

    override val viewType: Int get() {
        return 2
    }
}
