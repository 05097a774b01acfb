/*
 * Supplies the cover image screen's presenter, joining the view given at construction with the
 * reader configuration repository from the graph.
 */
package com.calnovo.sdk.presentation.dagger.module

import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.presentation.reader.CoverImagePresenter
import com.calnovo.sdk.presentation.reader.view.CoverImageContract
import dagger.Module
import dagger.Provides

@Module
class CoverImageModule(private val view: CoverImageContract.View) {

    /**
     * Returned as the ViewActions interface, so consumers depend only on the contract.
     */
    @Provides
    fun provideCoverImagePresenter(configurationRepository: ReaderConfigurationRepository): CoverImageContract.ViewActions =
        CoverImagePresenter(view, configurationRepository)
}
