/*
 * Embeds a Zenith sign-in prompt on AuthLabelView, made of a title label and a sign-in action
 * label. Construction injects a ZenithPresenter from a newly built Zenith Dagger component,
 * assigns both label resource ids and then calls customize with the view as its AuthLabelAction.
 * Tapping the action opens the sign-in form fragment when AuthActivity is the host and otherwise
 * starts presenter.signInZenith with the source screen. trackEvent logs the sign-in click.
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
class ZenithSignInView(context: Context, paramSourceScreen: String) :
    AuthLabelView(context, paramSourceScreen), AuthLabelAction {
    private val TAG = ZenithLoginView::class.java.name

    @Inject
    lateinit var presenter: ZenithPresenter

    /**
     * The label ids are assigned after injection but before customize, so they are already set
     * when customize runs.
     */
    init {
        initializeInjector()
        labelTitleResId = com.calnovo.sdk.R.string.calnovo_already_have_account
        labelActionResId = R.string.sign_in_button
        customize(context, this)
    }
    override fun initializeInjector() {
        val builder = ZenithAuthComponent
            .builder()
            .applicationComponent((getContext().applicationContext as CalnovoApplication).applicationComponent)
            .zenithAuthModule(ZenithAuthModule())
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
        val activity = getContext() as Activity
        if (activity is AuthActivity) {
            activity.goToSignInFormFragment()
        } else {
            presenter.signInZenith(paramSourceScreen)
        }
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_in, paramSourceScreen)
    }

    /**
     * Each auth view in these files returns a different constant, and this one differs even from
     * ZenithLoginView's 0, which handles the same sign-in action.
     */
    override val viewType: Int get() {
        return 8
    }
}
