/*
 * Shows the onboarding pager. onCreate injects dependencies, builds the view binding, gets an
 * OnboardingViewModel through a local factory and observes its page list; a success state builds
 * the pager adapter, hooks the tab dots and applies the controls for the pending page. While the
 * user swipes, the pager background gradient and status bar color are blended between neighbouring
 * pages, and selecting a page toggles between the dots and the start button. The start button
 * hands navigation to the view model.
 */
package com.calnovo.onboarding.presentation.view.activity

import android.animation.ArgbEvaluator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import analytics.di.AnalyticsModule
import app.App
import app.navigation.Navigator
import app.onboarding.ActivityOnboardingBinding
import com.calnovo.common.R
import app.resources.coroutines.CoroutineDispatchers
import com.calnovo.common.presentation.utils.isTablet
import com.calnovo.common.presentation.utils.setStatusBarColor
import com.calnovo.common.presentation.viewmodel.BaseViewState
import com.calnovo.common.presentation.viewmodel.SuccessViewState
import com.calnovo.onboarding.di.component.AppComponentBuilder
import com.calnovo.onboarding.di.module.OnboardingActivityModule
import com.calnovo.onboarding.domain.interactor.OnboardingInteractor
import com.calnovo.onboarding.presentation.model.OnboardingPage
import com.calnovo.onboarding.presentation.model.mapper.OnboardingMapper
import com.calnovo.onboarding.presentation.view.adapter.OnboardingPagerAdapter
import com.calnovo.onboarding.presentation.view.viewmodel.OnboardingViewModel
import javax.inject.Inject

class OnboardingActivity : AppCompatActivity(), ViewPager.OnPageChangeListener {

  /**
   * Holds the inflated layout; valid only after onCreate inflates it.
   */
  private lateinit var onboardingActivity: ActivityOnboardingBinding

  // Page whose controls are applied once the adapter is set up; -1 when none is pending.
  private var pendingTabPosition = 0

  private val argbEvaluator = ArgbEvaluator()

  private var adapter: OnboardingPagerAdapter? = null

  override fun onBackPressed() {
    // When opened from a deep link, back leaves for the home screen instead of the previous
    // activity.
    when (intent.getBooleanExtra("EXTRA_IS_DEEPLINK", false)) {
      true -> {
        val intent = Intent()
        // The target is named by string, so renaming HomeActivity breaks this without a compile
        // error.
        intent.setClassName(this, "com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity")
        intent.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_shop)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
      }
      else -> super.onBackPressed()
    }
  }
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must come first: the view model factory reads the injected interactor and mapper when the
    // view model is created below.
    setupComponent()
    onboardingActivity = ActivityOnboardingBinding.inflate(layoutInflater)
    setContentView(onboardingActivity.root)
    viewModel = createViewModel()
    // Updates arrive only while the activity lifecycle is active.
    viewModel.pages.observe(this::getLifecycle, ::updateUi)
    lockOrientationOnPhone()
    setupStartButton()
  }

  protected lateinit var viewModel: OnboardingViewModel

  /**
   * The factory always builds an OnboardingViewModel, whatever class is requested, with a new
   * CoroutineDispatchers each time.
   */
  private inner class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      @Suppress("UNCHECKED_CAST")
      return OnboardingViewModel(interactor, mapper, CoroutineDispatchers()) as T
    }
  }

  private val viewModelFactory = ViewModelFactory()

  fun createViewModel(): OnboardingViewModel {
    return ViewModelProviders.of(this, viewModelFactory).get(OnboardingViewModel::class.java)
  }

  /**
   * Only a success state changes the screen; any other state is ignored.
   */
  fun updateUi(state: BaseViewState<List<OnboardingPage>>) {
    when (state) {
      is SuccessViewState -> setupAdapter(state.data)
    }
  }

  private fun updateControls(position: Int) {
    // On the last page the dots become invisible and keep their space, while the start button
    // shows; on other pages the button is GONE.
    onboardingActivity.tabDots.visibility = when {
      isLastPage(position) -> View.INVISIBLE
      else -> View.VISIBLE
    }

    onboardingActivity.btnStart.visibility = when {
      isLastPage(position).not() -> View.GONE
      else -> View.VISIBLE
    }
  }

  private fun isLastPage(position: Int): Boolean {
    // With three pages the last position is 2; before an adapter exists, position 0 counts as
    // last.
    return position == (adapter?.let { it.count - 1 } ?: 0)
  }

  private fun setupAdapter(pages: List<OnboardingPage>) {
    adapter = OnboardingPagerAdapter(supportFragmentManager, pages)
    onboardingActivity.viewPager.adapter = adapter
    onboardingActivity.viewPager.addOnPageChangeListener(this)
    onboardingActivity.tabDots.setupWithViewPager(onboardingActivity.viewPager, true)
    // The first success applies controls for position 0 and clears the pending value, so later
    // successes skip this.
    if (pendingTabPosition >= 0) {
      updateControls(pendingTabPosition)
      pendingTabPosition = -1
    }
  }

  private fun lockOrientationOnPhone() {
    if (!isTablet(this)) {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
  }

  private fun setupStartButton() {
    onboardingActivity.btnStart.setOnClickListener {
      viewModel.onStartClicked(navigator)
    }
  }

  override fun onPageScrollStateChanged(state: Int) = Unit
  override fun onPageSelected(position: Int) {
    updateControls(position)
  }

  /**
   * For a swipe from page 1 to 2 with positionOffset 0.5, each gradient end is the halfway blend
   * of the two pages' colors.
   */
  override fun onPageScrolled(position: Int, positionOffset: Float,
                              positionOffsetPixels: Int) {

    adapter?.let { adapter ->
      if (position < adapter.count - 1) {
        val fromPage = adapter.getPage(position)
        val startFrom = ContextCompat.getColor(this, fromPage.startColor)
        val endFrom = ContextCompat.getColor(this, fromPage.endColor)

        val toPage = adapter.getPage(position + 1)
        val startTo = ContextCompat.getColor(this, toPage.startColor)
        val endTo = ContextCompat.getColor(this, toPage.endColor)

        val startColor = argbEvaluator.evaluate(positionOffset, startFrom, startTo) as Int
        val endColor = argbEvaluator.evaluate(positionOffset, endFrom, endTo) as Int

        val array = intArrayOf(startColor, endColor)
        // The status bar follows the gradient's top color.
        setStatusBarColor(this, startColor)
        val gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, array)
        onboardingActivity.viewPager.background = gradient
      } else {
        val page = adapter.getPage(position)
        val firstColor = ContextCompat.getColor(this, page.startColor)
        val secondColor = ContextCompat.getColor(this, page.endColor)
        val array = intArrayOf(firstColor, secondColor)
        val gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, array)
        onboardingActivity.viewPager.background = gradient
      }
    }
  }

  /**
   * These fields are filled by inject(this) in setupComponent and must not be read before it runs.
   */
  @Inject
  lateinit var mapper: OnboardingMapper

  @Inject
  lateinit var interactor: OnboardingInteractor

  @Inject
  lateinit var navigator: Navigator

  /**
   * The built component injects the mapper, interactor and navigator into this activity.
   */
  fun setupComponent() {
    val appComponentBuilder = AppComponentBuilder.builder()
    // Both the resource and configuration components come from the application, which must be an
    // App or the cast fails.
    appComponentBuilder
        .activityModule(OnboardingActivityModule(this))
        .analyticsModule(AnalyticsModule(application as App))
        .androidResourcesComponent((application as App)
                                       .androidResourcesBaseComponent)
        .configurationComponent((application as App)
                                    .configurationBaseComponent)
        .build().inject(this)
  }
}
