/*
 * Builds the thank-you page's presenter around the view given at construction. Its
 * ThankYouForReadingInteractor is created inline from the injected database repository rather than
 * taken from the graph, so each presenter gets its own interactor next to the injected preferences
 * and dispatchers.
 */
package com.calnovo.sdk.presentation.dagger.module

import app.resources.coroutines.CoroutineDispatchers
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.domain.interactor.ThankYouForReadingInteractor
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingContract
import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingPresenter
import dagger.Module
import dagger.Provides

@Module
class ThankYouForReadingModule(private val view: ThankYouForReadingContract.View) {

    @Provides
    fun provideThankYouForReadingPresenter(
        databaseRepository: DatabaseRepository,
        preferences: CalnovoProPreferences,
        dispatchers: CoroutineDispatchers
    ): ThankYouForReadingContract.ViewActions =
        ThankYouForReadingPresenter(view, ThankYouForReadingInteractor(databaseRepository), preferences, dispatchers)
}
