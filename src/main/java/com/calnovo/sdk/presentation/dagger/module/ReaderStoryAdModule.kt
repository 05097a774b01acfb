/*
 * Builds a StoryAdViewPresenter for the one ad view given at construction, adding the injected
 * reader configuration and file system repositories; each provider call makes a new presenter
 * around that same view.
 */
package com.calnovo.sdk.presentation.dagger.module

import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.presentation.reader.StoryAdViewPresenter
import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract
import dagger.Module
import dagger.Provides

@Module
class ReaderStoryAdModule(private val view: StoryAdViewContract.View) {

    @Provides
    fun provideStoryAdViewPresenter(
        configurationRepository: ReaderConfigurationRepository,
        fileSystemRepository: FileSystemRepository
    ): StoryAdViewContract.ViewActions = StoryAdViewPresenter(view, configurationRepository, fileSystemRepository)
}
