package app.di.factory

/**
 * The activity module under the name the base activity and the option buttons use.
 */
typealias ActivityModule = ActivityModule2
