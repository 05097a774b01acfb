/*
 * Embeds an FH sign-in button built on AuthButtonView. Its presenter comes from an FH auth-actions
 * Dagger component assembled in initializeInjector from the application component and, for an
 * Activity context, an activity module. The button text is set to the sign-in string before
 * customize runs. A tap asks the presenter to sign in through FH with the source screen, and
 * trackEvent reports the FH sign-in click.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.util.Log

import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication

import app.di.factory.ActivityModule2
import app.core.common.presentation.base.di.dagger.module.FhAuthActionsModule
import app.core.common.presentation.base.di.dagger.component.FhAuthActionsComponent

import javax.inject.Inject

/**
 * Button used for embed FH sign in option in any activity
 */
class FhSignInView(context: Context, paramSourceScreen: String) :
    AuthButtonView(context, paramSourceScreen), AuthButtonContract {
    private val TAG = FhSignUpView::class.java.name

    @Inject
    lateinit var presenter: FhSignInPresenter

    init {
        initializeInjector()
        buttonTextResId = R.string.sign_in_button
        customize(context, this)
    }

    override fun initializeInjector() {
        val builder = FhAuthActionsComponent
            .builder()
            .applicationComponent((getContext().applicationContext as CalnovoApplication).applicationComponent)
            .fHAuthActionsModule(FhAuthActionsModule())
        // Without an Activity context no activity module is supplied; the error is only logged,
        // and the component is built and injected anyway.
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
        presenter.signInFH(paramSourceScreen)
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_fh_sign_in, paramSourceScreen)
    }

    override val viewType: Int get() {
        return 10
    }
}
