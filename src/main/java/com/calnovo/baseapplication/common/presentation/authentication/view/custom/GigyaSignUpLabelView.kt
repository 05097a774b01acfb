/*
 * Label counterpart for registration, with the same injection and click structure as the sign-in
 * label. A click sends an AuthActivity host to its sign-up form, or else asks the Gigya presenter
 * to start sign-up, and the label tracks the sign-up click event.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.util.Log
import app.di.factory.ActivityModule
import app.di.factory.GigyaAuthModule
import app.di.purchaseconfirmation.GigyaAuthComponent
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject

class GigyaSignUpLabelView(
    context: Context,
    paramSourceScreen: String) : AuthLabelView(context, paramSourceScreen), AuthLabelAction {

    private val TAG: String = GigyaSignInButtonView::class.java.name
    @Inject
    lateinit var presenter: GigyaAuthActions

    /**
     * The resources are set after injection and before customize, which receives this view as its
     * label action handler.
     */
    init {
        initializeInjector()
        labelTitleResId = R.string.gigya_dont_have_account
        labelActionResId = R.string.gigya_sign_up_button
        customize(context, this)
    }

    override fun initializeInjector() {
        val gigyaAuthComponentBuilder = GigyaAuthComponent
            .builder()
            .applicationComponent((context.applicationContext as CalnovoApplication).applicationComponent)
            .gigyaAuthModule(GigyaAuthModule())

        (context as? Activity)?.let {
            gigyaAuthComponentBuilder.activityModule(ActivityModule(it))
        } ?: run {
            Log.e(TAG, "Non appropiate context to inject module")
        }

        gigyaAuthComponentBuilder.build().inject(this)
    }

    /**
     * AuthActivity handles sign-up in its own form; other hosts rely on the presenter's Gigya
     * sign-up flow.
     */
    override fun onAuthActionLabelClicked() {
        val activity = (context as Activity)
        if (activity is AuthActivity) {
            activity.goToSignUpFormFragment()
        } else {
            presenter.signUpGigya(paramSourceScreen)
        }
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_up, paramSourceScreen)
    }

    override val viewType: Int
        get() = 13
}
