/*
 * Each row of the table is destructured by position. Its two string ids are resolved to text
 * through the resources repository, while the drawable and colour ids are passed on unchanged.
 */
package com.calnovo.onboarding.presentation.model.mapper

import app.resources.repository.ResourcesRepository
import com.audiencemedia.app2189.R
import com.calnovo.onboarding.presentation.model.OnboardingPage

/**
 * Builds the first cardsCount onboarding cards, in order, from their resources.
 */
class OnboardingMapper(private val resourcesRepository: ResourcesRepository) {

    /**
     * The order within each row must match the destructuring in map: title, subtitle, image, start
     * colour, end colour.
     */
    private val cards = listOf(
        intArrayOf(R.string.onboarding_title_1, R.string.onboarding_subtitle_1, R.drawable.onboarding_1,
            R.color.onboarding_start_1, R.color.onboarding_end_1),
        intArrayOf(R.string.onboarding_title_2, R.string.onboarding_subtitle_2, R.drawable.onboarding_2,
            R.color.onboarding_start_2, R.color.onboarding_end_2),
        intArrayOf(R.string.onboarding_title_3, R.string.onboarding_subtitle_3, R.drawable.onboarding_3,
            R.color.onboarding_start_3, R.color.onboarding_end_3)
    )

    /**
     * take caps the count, so 5 gives all three cards and 0 gives none, while a negative count
     * throws IllegalArgumentException.
     */
    fun map(cardsCount: Int): List<OnboardingPage> = cards.take(cardsCount).map { (title, subtitle, image, startColor, endColor) ->
        OnboardingPage(resourcesRepository.getString(title), resourcesRepository.getString(subtitle), image, startColor, endColor)
    }
}
