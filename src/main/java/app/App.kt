package app

import android.app.Application

/**
 * The application class the app's parts are handed when they need the application context.
 */
abstract class App : Application()
