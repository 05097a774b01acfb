package com.calnovo.onboarding.domain.interactor

import app.data.repository.ConfigurationRepository
import app.user.repository.UserManagerRepository

/**
 * How many onboarding cards the app shows, and the record that the user has been through them,
 * which the splash screen reads to go straight to home next time.
 */
class OnboardingInteractor(
    private val configurationRepository: ConfigurationRepository,
    private val userManagerRepository: UserManagerRepository
) {

    fun getOnboardingCardsCount(): Int = configurationRepository.getOnboardingCardsCount()

    fun setOnboardingSeen() {
        userManagerRepository.setSeenOnboarding()
    }
}
