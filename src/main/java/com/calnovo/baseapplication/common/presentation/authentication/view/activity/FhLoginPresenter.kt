/*
 * Contract through which the web login screen passes JavaScript console messages, tagged with its
 * tracker name, and signals teardown.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.webkit.ConsoleMessage
import com.calnovo.core.presentation.mvp.contract.MvpView

interface FhLoginPresenter : MvpView {

    fun handleConsoleMessage(consoleMessage: ConsoleMessage, sourceScreen: String?)

    override fun onDestroy()
}
