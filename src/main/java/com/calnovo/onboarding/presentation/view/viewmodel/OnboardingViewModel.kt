/*
 * Drives the onboarding screen. On creation it launches one coroutine that reads the card count
 * and maps the cards on the io dispatcher. It then publishes the list as a success state back on
 * the scope's dispatcher. The screen observes pages and calls onStartClicked when the user is
 * done.
 */
package com.calnovo.onboarding.presentation.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.navigation.Navigator
import app.resources.coroutines.CoroutineDispatchers
import com.calnovo.common.presentation.viewmodel.BaseViewState
import com.calnovo.common.presentation.viewmodel.SuccessViewState
import com.calnovo.onboarding.domain.interactor.OnboardingInteractor
import com.calnovo.onboarding.presentation.model.OnboardingPage
import com.calnovo.onboarding.presentation.model.mapper.OnboardingMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the onboarding cards once, off the main thread, and publishes them; Start records that
 * onboarding was seen and opens home.
 */
class OnboardingViewModel(
    private val interactor: OnboardingInteractor,
    private val mapper: OnboardingMapper,
    private val dispatchers: CoroutineDispatchers
) : ViewModel() {

    /**
     * SupervisorJob stops a failing child from cancelling the scope. onCleared cancels the scope,
     * so a load still running at that point is abandoned.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.dispatcher())

    private val pagesState = MutableLiveData<BaseViewState<List<OnboardingPage>>>()

    val pages: LiveData<BaseViewState<List<OnboardingPage>>> = pagesState

    init {
        scope.launch {
            val pages = withContext(dispatchers.io()) { mapper.map(interactor.getOnboardingCardsCount()) }
            // LiveData.setValue must run on the main thread; withContext resumes here on the
            // scope's own dispatcher.
            pagesState.value = SuccessViewState(pages)
        }
    }

    fun onStartClicked(navigator: Navigator) {
        interactor.setOnboardingSeen()
        navigator.navigateToHome()
    }

    override fun onCleared() {
        scope.cancel()
    }
}
