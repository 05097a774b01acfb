/*
 * Embeds a Zenith sign-in button on AuthButtonView and injects a ZenithPresenter from a Zenith
 * Dagger component at construction. No button text is assigned, so customize runs with whatever
 * text the base class holds. On a tap, an AuthActivity host is told to show its sign-in form
 * fragment, and any other host gets presenter.signInZenith with the source screen. trackEvent
 * reports the generic sign-in click.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.util.Log

import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthActivity

import app.di.factory.ActivityModule2
import app.core.common.presentation.base.di.dagger.module.ZenithAuthModule
import app.core.common.presentation.base.di.dagger.component.ZenithAuthComponent

import javax.inject.Inject

/**
 * View used for embed Zenith sign in option in any activity
 */
class ZenithLoginView(context: Context, paramSourceScreen: String) :
    AuthButtonView(context, paramSourceScreen), AuthButtonContract {
    private val TAG = ZenithLoginView::class.java.name

    @Inject
    lateinit var presenter: ZenithPresenter

    init {
        initializeInjector()
        customize(context, this)
    }

    override fun initializeInjector() {
        val builder = ZenithAuthComponent
            .builder()
            .applicationComponent((getContext().applicationContext as CalnovoApplication).applicationComponent)
            .zenithAuthModule(ZenithAuthModule())
        // The activity module is added only for an Activity context; otherwise an error is logged
        // and the component is built and injected without it.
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
        val activity = getContext() as Activity
        // The same click therefore opens the in-app form in AuthActivity and starts the
        // presenter's flow in every other host.
        if (activity is AuthActivity) {
            activity.goToSignInFormFragment()
        } else {
            presenter.signInZenith(paramSourceScreen)
        }

    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_in, paramSourceScreen)
    }

    override val viewType: Int get() {
        return 0
    }
}
