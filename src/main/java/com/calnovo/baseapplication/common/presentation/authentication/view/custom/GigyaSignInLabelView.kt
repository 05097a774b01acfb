/*
 * Text label for signing in, built on AuthLabelView, with its title and action text set here. A
 * label click sends an AuthActivity host to its sign-in form; on any other host, it asks the Gigya
 * presenter to start sign-in for the source screen. The tracked event is the same sign-in click
 * that the sign-in button uses.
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

class GigyaSignInLabelView (
    context: Context,
    paramSourceScreen: String) : AuthLabelView(context, paramSourceScreen), AuthLabelAction {

    private val TAG: String = GigyaSignInButtonView::class.java.name
    @Inject
    lateinit var presenter: GigyaAuthActions

    /**
     * Injection comes first, then both label resources, then customize. This order puts the
     * resources in place before customize is called with this view as its action handler.
     */
    init {
        initializeInjector()
        labelTitleResId = R.string.gigya_already_have_account
        labelActionResId = R.string.gigya_sign_in_button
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

    override fun onAuthActionLabelClicked() {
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
        get() = 12
}
