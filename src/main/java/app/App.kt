package app

import android.app.Application
import app.configuration.di.ConfigurationBaseComponent
import app.di.purchaseconfirmation.AppComponent
import app.resources.AndroidResourceBaseComponent

/**
 * The application class the app's parts are handed when they need the application context.
 */
abstract class App : Application() {

    /** The application-wide object graph, built when the application is created. */
    abstract val applicationComponent: AppComponent

    /** The resources and configuration sub-graphs, for screens with graphs of their own. */
    abstract val androidResourcesBaseComponent: AndroidResourceBaseComponent
    abstract val configurationBaseComponent: ConfigurationBaseComponent
}
