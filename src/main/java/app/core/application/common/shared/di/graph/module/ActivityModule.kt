package app.core.application.common.shared.di.graph.module

/**
 * The activity module under the name the Auth0 screen imports.
 */
typealias ActivityModule = app.di.factory.ActivityModule2
