package com.calnovo.baseapplication.common.presentation.authentication.view.activity

/**
 * The authentication screen's presenter under the name the screen uses.
 */
typealias AuthenticationPresenter = LoginNavigationView
