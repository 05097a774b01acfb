/*
 * Embeds an Auth0 sign-up prompt on AuthLabelView, made of a title label and a tappable action
 * label. Construction injects an Auth0Presenter through a freshly built Dagger component, sets
 * both label texts and then calls customize with the view as its AuthLabelAction. Tapping the
 * action label calls the presenter's signInAuth0, and trackEvent logs the sign-up click with the
 * source screen.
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
 * View used for embed Auth0 sign up option in any activity
 */
class Auth0SignUpView(context: Context, paramSourceScreen: String) :
    AuthLabelView(context, paramSourceScreen), AuthLabelAction {
    private val TAG = Auth0SignUpView::class.java.name

    @Inject
    lateinit var presenter: Auth0Presenter

    /**
     * The order matters: the presenter is injected and both label resource ids are assigned before
     * customize is called, so all three are in place when it runs.
     */
    init {
        initializeInjector()
        labelTitleResId = com.calnovo.sdk.R.string.calnovo_have_account
        labelActionResId = R.string.sign_up_button
        customize(context, this)
    }

    override fun initializeInjector() {
        val builder = Auth0AuthComponent
            .builder()
            .applicationComponent((getContext().applicationContext as CalnovoApplication).applicationComponent)
            .auth0AuthModule(Auth0AuthModule())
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

    override fun onAuthActionLabelClicked() {
        presenter.signInAuth0()
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_up, paramSourceScreen)
    }

    override val viewType: Int get() {
        return 5
    }
}
