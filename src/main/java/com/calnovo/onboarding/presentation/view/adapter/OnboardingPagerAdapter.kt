/*
 * Backs the pager with a fixed page list. Only the visible card's fragment reaches the resumed
 * state, and getPage returns a page's data without needing its fragment.
 */
package com.calnovo.onboarding.presentation.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.calnovo.onboarding.presentation.model.OnboardingPage
import com.calnovo.onboarding.presentation.view.fragment.OnboardingStepFragment

/**
 * One card fragment per onboarding page.
 */
class OnboardingPagerAdapter(fragmentManager: FragmentManager, private val pages: List<OnboardingPage>) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = pages.size

    /**
     * Creates a new fragment on every call, so the position must be below getCount.
     */
    override fun getItem(position: Int): Fragment = OnboardingStepFragment.newInstance(pages[position])

    fun getPage(position: Int): OnboardingPage = pages[position]
}
