/*
 * Pairs the one story view given at construction with the injected configuration and file system
 * repositories to build a StoryViewPresenter. Because no return type is declared, the binding is
 * the concrete presenter class, not a contract interface.
 */
package com.calnovo.sdk.presentation.dagger.module

import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.presentation.reader.StoryViewPresenter
import com.calnovo.sdk.presentation.reader.view.StoryViewContract
import dagger.Module
import dagger.Provides

@Module
class ReaderStoryModule(private val view: StoryViewContract.View) {

    @Provides
    fun provideStoryViewPresenter(
        configurationRepository: ReaderConfigurationRepository,
        fileSystemRepository: FileSystemRepository
    ) = StoryViewPresenter(view, configurationRepository, fileSystemRepository)
}
