/*
 * Builds the HTML reader's presenter for one view and one issue. The view and the thank-you flag
 * are bound into the graph through their own providers. issueInformation and searchRepository skip
 * the graph and go straight from module fields into the presenter. The presenter also takes the
 * interactor and story item creator built here, plus shared objects such as the engine, navigator
 * and dispatchers from the wider graph.
 */
package com.calnovo.sdk.presentation.dagger.module

import app.resources.coroutines.CoroutineDispatchers
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.sdk.CalnovoProEngine
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.interactor.HtmlReaderInteractor
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.ReaderSearchRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.reader.HtmlReaderPresenter
import com.calnovo.sdk.presentation.reader.util.StoryViewItemCreator
import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract
import dagger.Module
import dagger.Provides

/**
 * The text reader of one issue; the thank-you page closes it when the app set its action.
 */
@Module
class HtmlReaderModule(
    private val view: HtmlReaderContract.View,
    private val issueInformation: IssueInformation,
    private val hasThankYouPage: Boolean,
    private val searchRepository: ReaderSearchRepository
) {

    /**
     * Every request returns the same view object held by the module.
     */
    @Provides
    fun provideHtmlReaderView(): HtmlReaderContract.View = view

    /**
     * The interactor is built from three repositories the graph resolves; a new one is made per
     * request.
     */
    @Provides
    fun provideHtmlReaderInteractor(
        databaseRepository: DatabaseRepository,
        userRepository: UserRepository,
        configurationRepository: ReaderConfigurationRepository
    ) = HtmlReaderInteractor(databaseRepository, userRepository, configurationRepository)

    /**
     * This binds a plain Boolean without a qualifier, so any other unqualified Boolean binding in
     * the same graph would be a duplicate binding error in Dagger.
     */
    @Provides
    fun provideHasThankYouPage(): Boolean = hasThankYouPage

    /**
     * A new creator is made over the file system repository on each request.
     */
    @Provides
    fun provideStoryViewItemCreator(fileSystemRepository: FileSystemRepository) = StoryViewItemCreator(fileSystemRepository)

    /**
     * The first ten arguments come from the graph. issueInformation and searchRepository are the
     * module's own fields and go last in the constructor call.
     */
    @Provides
    fun provideHtmlReaderPresenter(
        view: HtmlReaderContract.View,
        interactor: HtmlReaderInteractor,
        bookmarkInteractor: BookmarkInteractor,
        sdkNavigator: SdkNavigator,
        hasThankYouPage: Boolean,
        engine: CalnovoProEngine,
        analyticsTracker: AnalyticsTracker,
        userRepository: UserRepository,
        storyViewItemCreator: StoryViewItemCreator,
        dispatchers: CoroutineDispatchers
    ): HtmlReaderContract.Presenter = HtmlReaderPresenter(
        view, interactor, bookmarkInteractor, sdkNavigator, hasThankYouPage, engine, analyticsTracker, userRepository,
        storyViewItemCreator, dispatchers, issueInformation, searchRepository
    )
}
