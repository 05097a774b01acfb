/*
 * Sign-in button that keeps the base class's default sign-in text and gets a Gigya presenter by
 * injection. When the hosting activity is an AuthActivity, a click switches it to its sign-in
 * form. On any other screen, the presenter starts the Gigya sign-in for the source screen.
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

class GigyaSignInButtonView(
    context: Context,
    paramSourceScreen: String) : AuthButtonView(context, paramSourceScreen), AuthButtonContract {

    private val TAG: String = GigyaSignInButtonView::class.java.name
    @Inject
    lateinit var presenter: GigyaAuthActions

    /**
     * presenter is lateinit, so injection must finish before a click reaches onAuthLoginClicked or
     * trackEvent.
     */
    init {
        initializeInjector()
        customize(context, this)
    }

    override fun initializeInjector() {
        val gigyaAuthComponentBuilder = GigyaAuthComponent
            .builder()
            .applicationComponent((context.applicationContext as CalnovoApplication).applicationComponent)
            .gigyaAuthModule(GigyaAuthModule())

        (context as? Activity)?.run {
            gigyaAuthComponentBuilder.activityModule(ActivityModule(this))
        } ?: run {
            Log.e(TAG, "Non appropiate context to inject module")
        }

        gigyaAuthComponentBuilder
            .build()
            .inject(this)
    }

    /**
     * Chooses between in-activity navigation and the presenter flow by the type of the hosting
     * context.
     */
    override fun onAuthLoginClicked() {
        val activity = (context as Activity)
        if (activity is AuthActivity) {
            activity.goToSignInFormFragment()
        } else {
            presenter.signInGigya(paramSourceScreen)
        }
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_in, paramSourceScreen)
    }

    override val viewType: Int
        get() = 11
}
