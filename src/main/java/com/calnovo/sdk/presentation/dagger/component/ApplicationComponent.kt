/*
 * Lists what the SDK's graph exposes: each method returns one of the shared objects, and the
 * screen components read their presenters' inputs from here, as DaggerReaderStoryComponent does
 * with configurationRepository and fileSystemRepository.
 */
package com.calnovo.sdk.presentation.dagger.component

import android.content.Context
import app.resources.coroutines.CoroutineDispatchers
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.sdk.CalnovoProContent
import com.calnovo.sdk.CalnovoProEngine
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.CalnovoProReader
import com.calnovo.sdk.data.webservice.ReaderWebService
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.ReaderSearchRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.wiki.domain.interactor.WikiInteractorImpl
import javax.inject.Singleton

/**
 * The reader SDK's graph, built once at initialization; the screens' components depend on it.
 */
@Singleton
interface ApplicationComponent {
    /**
     * In DaggerApplicationComponent each of these returns the same instance on every call, built
     * on first use along with whatever it needs.
     */
    fun context(): Context
    fun readerCoroutinesDispatchers(): CoroutineDispatchers
    fun sdkNavigator(): SdkNavigator
    fun calnovoEngine(): CalnovoProEngine
    fun calnovoAnalyticsRepository(): AnalyticsTracker
    fun configurationRepository(): ReaderConfigurationRepository
    fun bookmarkInteractor(): BookmarkInteractor
    fun userRepository(): UserRepository
    fun fileSystemRepository(): FileSystemRepository
    /**
     * Bound to the same DatabaseRepository that the downloader, content, reader, search and
     * bookmarks receive.
     */
    fun engineDatabaseRepository(): DatabaseRepository
    fun preferences(): CalnovoProPreferences
    fun content(): CalnovoProContent
    fun reader(): CalnovoProReader
    fun readerSearchRepository(): ReaderSearchRepository
    fun webService(): ReaderWebService
    fun wikiInteractor(): WikiInteractorImpl
}
