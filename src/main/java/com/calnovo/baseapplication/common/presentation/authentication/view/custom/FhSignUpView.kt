/*
 * Embeds an FH registration button on AuthButtonView, with a FhPartialPresenter injected from the
 * FH auth-actions Dagger component. What a tap does depends on the host. Inside AuthActivity it
 * switches that activity to its partial sign-up fragment. In any other host it hands the source
 * screen to the presenter's partial FH sign-in. trackEvent reports the FH sign-up click.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.util.Log

import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthActivity

import app.di.factory.ActivityModule2
import app.core.common.presentation.base.di.dagger.module.FhAuthActionsModule
import app.core.common.presentation.base.di.dagger.component.FhAuthActionsComponent

import javax.inject.Inject

/**
 * Button used for embed FH registration option in any activity
 */
class FhSignUpView(context: Context, paramSourceScreen: String) :
    AuthButtonView(context, paramSourceScreen), AuthButtonContract {
    private val TAG = FhSignUpView::class.java.name

    @Inject
    lateinit var presenter: FhPartialPresenter

    /**
     * The presenter is injected and the button text is set before customize, so both are ready
     * when the base class configures the button.
     */
    init {
        initializeInjector()
        buttonTextResId = R.string.fh_sign_in_button
        customize(context, this)
    }

    override fun initializeInjector() {
        val builder = FhAuthActionsComponent
            .builder()
            .applicationComponent((getContext().applicationContext as CalnovoApplication).applicationComponent)
            .fHAuthActionsModule(FhAuthActionsModule())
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
        // Inside AuthActivity the flow stays in the same activity by swapping fragments, and the
        // presenter is not called on this branch.
        if (activity is AuthActivity) {
            activity.goToPartialSignUpFragment()
        } else {
            presenter.partialSignInFH(paramSourceScreen)
        }

    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_fh_sign_up, paramSourceScreen)
    }

    override val viewType: Int get() {
        return 7
    }
}
