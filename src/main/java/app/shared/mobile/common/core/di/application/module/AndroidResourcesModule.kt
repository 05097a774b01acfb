/*
 * Gives Dagger the application's Resources, read from the App on each request, and one
 * ResourcesRepository per singleton component, built from the same App.
 */
package app.shared.mobile.common.core.di.application.module

import android.content.res.Resources
import app.App
import app.resources.repository.ResourcesRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AndroidResourcesModule(private val application: App) {

    @Provides
    internal fun provideResources(): Resources = application.resources

    @Provides
    @Singleton
    internal fun provideResourcesRepository(): ResourcesRepository = ResourcesRepository(application)
}
