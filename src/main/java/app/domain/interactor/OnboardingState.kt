/*
 * Reports onboarding progress and checks the initial data it needs.
 */
package app.domain.interactor

interface OnboardingState {
    fun hasSeenOnboarding(): Boolean
    fun hasOnboardingCards(): Boolean
    fun hasBranchIo(): Boolean
    suspend fun checkInitialData(): Boolean
}
