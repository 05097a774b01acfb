package core.modules.app.base.ui.shared.di.module

/**
 * The screen a payment component is built for: the app's activity module.
 */
typealias ActivityModule = app.di.factory.ActivityModule2
