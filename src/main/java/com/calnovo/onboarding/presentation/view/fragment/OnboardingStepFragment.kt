/*
 * Shows one OnboardingPage. newInstance stores the page in the fragment's arguments bundle, and
 * onCreateView reads it back to fill the inflated binding's image and two texts. Because the page
 * lives in the arguments, it is still there when the system recreates the fragment.
 */
package com.calnovo.onboarding.presentation.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.onboarding.FragmentOnboardingStepBinding
import com.calnovo.onboarding.presentation.model.OnboardingPage

/**
 * One onboarding card: picture, title and subtitle.
 */
class OnboardingStepFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentOnboardingStepBinding.inflate(inflater, container, false)
        // A fragment created without newInstance has no page and fails here: requireArguments
        // throws IllegalStateException, or the !! throws NullPointerException.
        val page = requireArguments().getParcelable<OnboardingPage>(EXTRA_PAGE)!!
        binding.ivOnboarding.setImageResource(page.image)
        binding.tvTitle.text = page.title
        binding.tvSubtitle.text = page.subtitle
        return binding.root
    }

    companion object {
        private const val EXTRA_PAGE = "EXTRA_PAGE"

        fun newInstance(page: OnboardingPage) = OnboardingStepFragment().apply {
            arguments = Bundle().apply { putParcelable(EXTRA_PAGE, page) }
        }
    }
}
