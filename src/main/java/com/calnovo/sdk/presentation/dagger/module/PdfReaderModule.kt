/*
 * Wires the PDF reader for one view and one issue. The view is bound into the graph. The reading
 * interactor and the customization interactor are built from repositories the graph provides. The
 * presenter takes both, together with bookmarks, navigation, engine, user, analytics and
 * dispatchers. issueInformation goes to the presenter straight from the module field, without
 * passing through the graph.
 */
package com.calnovo.sdk.presentation.dagger.module

import app.resources.coroutines.CoroutineDispatchers
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.sdk.CalnovoProEngine
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.interactor.PdfReaderInteractor
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractorImpl
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.reader.PdfReaderPresenter
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract
import dagger.Module
import dagger.Provides

/**
 * The pages' reader of one issue.
 */
@Module
class PdfReaderModule(private val view: PdfReaderContract.View, private val issueInformation: IssueInformation) {

    /**
     * Every request returns the same view object given at construction.
     */
    @Provides
    fun providePdfReaderView(): PdfReaderContract.View = view

    /**
     * Unlike the HTML reader's interactor, this one also receives the file system repository; a
     * new one is made per request.
     */
    @Provides
    fun providePdfReaderInteractor(
        databaseRepository: DatabaseRepository,
        fileSystemRepository: FileSystemRepository,
        userRepository: UserRepository,
        configurationRepository: ReaderConfigurationRepository
    ) = PdfReaderInteractor(databaseRepository, fileSystemRepository, userRepository, configurationRepository)

    /**
     * Bound as the ReaderCustomizationInteractor interface, so the presenter depends only on that
     * type and not on ReaderCustomizationInteractorImpl.
     */
    @Provides
    fun providesReaderCustomizationInteractor(
        userRepository: UserRepository,
        configurationRepository: ReaderConfigurationRepository
    ): ReaderCustomizationInteractor = ReaderCustomizationInteractorImpl(userRepository, configurationRepository)

    /**
     * Returns the ViewActions side of the contract, the same type PdfReaderComponent hands out.
     * issueInformation comes from the module field and goes last in the constructor call.
     */
    @Provides
    fun providePdfReaderPresenter(
        view: PdfReaderContract.View,
        interactor: PdfReaderInteractor,
        bookmarkInteractor: BookmarkInteractor,
        readerCustomizationInteractor: ReaderCustomizationInteractor,
        sdkNavigator: SdkNavigator,
        engine: CalnovoProEngine,
        userRepository: UserRepository,
        analyticsTracker: AnalyticsTracker,
        dispatchers: CoroutineDispatchers
    ): PdfReaderContract.ViewActions = PdfReaderPresenter(
        view, interactor, bookmarkInteractor, readerCustomizationInteractor, sdkNavigator, engine, userRepository,
        analyticsTracker, dispatchers, issueInformation
    )
}
