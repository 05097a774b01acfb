/*
 * Wraps the text tools view given at construction in a new TextToolsPresenter on each provider
 * call, bound as the contract's ViewActions.
 */
package com.calnovo.sdk.presentation.dagger.module

import com.calnovo.sdk.presentation.reader.view.TextToolsContract
import com.calnovo.sdk.presentation.reader.view.TextToolsPresenter
import dagger.Module
import dagger.Provides

@Module
class TextToolsDialogModule(private val view: TextToolsContract.View) {

    @Provides
    fun provideTextToolsPresenter(): TextToolsContract.ViewActions = TextToolsPresenter(view)
}
