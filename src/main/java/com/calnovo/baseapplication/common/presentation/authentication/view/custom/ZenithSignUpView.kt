/*
 * Embeds a Zenith registration prompt on AuthLabelView: a title label followed by a sign-up action
 * label. Like the other Zenith views, it builds its own Zenith Dagger component at construction to
 * inject a ZenithPresenter and adds an activity module only when the context is an Activity. A tap
 * on the action either moves an AuthActivity host to its sign-up form fragment or, in any other
 * host, calls presenter.signUpZenith with the source screen. trackEvent logs the sign-up click.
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
 * Button used for embed Zenith registration option in any activity
 */
class ZenithSignUpView(context: Context, paramSourceScreen: String) :
    AuthLabelView(context, paramSourceScreen), AuthLabelAction {
    private val TAG = ZenithLoginView::class.java.name

    @Inject
    lateinit var presenter: ZenithPresenter

    /**
     * The steps run as injection, then label ids, then customize, so the presenter and both texts
     * are in place before this view is passed on as the action handler.
     */
    init {
        initializeInjector()
        labelTitleResId = com.calnovo.sdk.R.string.calnovo_have_account
        labelActionResId = R.string.sign_up_button
        customize(context, this)
    }
    override fun initializeInjector() {
        val builder = ZenithAuthComponent
            .builder()
            .applicationComponent((getContext().applicationContext
                    as CalnovoApplication).applicationComponent)
            .zenithAuthModule(ZenithAuthModule()
            )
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
        // Only AuthActivity offers the sign-up form fragment switch used here; every other host
        // falls through to the presenter's Zenith sign-up with the source screen.
        if (activity is AuthActivity) {
            activity.goToSignUpFormFragment()
        } else {
            presenter.signUpZenith(paramSourceScreen)
        }
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_up, paramSourceScreen)
    }

    override val viewType: Int get() {
        return 9
    }
}
