/*
 * Shows a single story ad image inside the HTML reader and tints its background to match the
 * reader theme. The ad item arrives in the arguments through newInstanceOfAdFragment.
 * onActivityCreated injects the presenter with Dagger and reads that item, and onResume asks the
 * presenter to load the ad. The presenter answers through showLoading, hideLoading and loadAd.
 * From onStart to onStop the fragment is registered on EventBus, so it repaints on theme changes
 * and reloads when a matching ad becomes available. Taps on the background are passed to the host
 * activity, which must implement HtmlReaderActivityInterface.
 */
package com.calnovo.sdk.presentation.reader.view.fragment

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.calnovo.sdk.R
import com.calnovo.sdk.databinding.ZsdkFragmentStoryAdViewBinding
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerReaderStoryAdComponent
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryAdModule
import com.calnovo.sdk.presentation.reader.event.AdAvailableEvent
import com.calnovo.sdk.presentation.reader.event.ChangeThemeModeEvent
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivityInterface
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

import app.core.common.presentation.extensions.ImageLoader
import app.common.ui.image.loader.StatefulViewCallbacks

import java.io.File
import java.sql.SQLException

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val ARG_AD = "ARG_AD"

/**
 * Puts the item in the arguments bundle instead of a field, so it comes back when the framework
 * recreates the fragment.
 */
fun newInstanceOfAdFragment(ad: StoryAdViewItem): StoryAdViewFragment {
  return StoryAdViewFragment().also {
    it.arguments = Bundle().apply {
      putParcelable(ARG_AD, ad)
    }
  }
}

class StoryAdViewFragment : Fragment(), StoryAdViewContract.View {

  private var _binding: ZsdkFragmentStoryAdViewBinding? = null
  /**
   * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
   * NullPointerException.
   */
  private val binding get() = _binding!!

  /**
   * Set only in onActivityCreated, so the fragment must be created with arguments, as the factory
   * does, or onResume fails on first access.
   */
  private lateinit var storyAdViewItem: StoryAdViewItem
  private var htmlReaderInterface: HtmlReaderActivityInterface? = null

  @Inject
  lateinit var presenter: StoryAdViewContract.ViewActions

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    _binding = ZsdkFragmentStoryAdViewBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // Runs before anything reads the presenter; onResume and the event handlers depend on the
    // injected presenter.
    setupComponent()

    arguments?.let {
      storyAdViewItem = it.getParcelable(ARG_AD)!!
    }

    binding.rlBackground.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        htmlReaderInterface?.onActionUp()
      }
    })
  }

  override fun onStart() {
    super.onStart()
    // Registration is paired with the unregister in onStop, so both event handlers fire only while
    // the fragment is started.
    EventBus.getDefault().register(this)
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so the ad is requested again each time the fragment comes back to the
    // foreground.
    presenter.loadAd(storyAdViewItem)
  }

  override fun onDestroy() {
    presenter.onDestroy()
    super.onDestroy()
  }

  override fun onStop() {
    EventBus.getDefault().unregister(this)
    super.onStop()
  }

  private fun setupComponent() {
    DaggerReaderStoryAdComponent.builder()
        .applicationComponent(ApplicationComponentSingleton.applicationComponent)
        .readerStoryAdModule(ReaderStoryAdModule(this))
        .build()
        .inject(this)
  }

  override fun showLoading() {
    binding.progressBar.visibility = View.VISIBLE
    // INVISIBLE rather than GONE keeps the image's layout space, so showing the spinner does not
    // shift the layout.
    binding.ivAd.visibility = View.INVISIBLE
  }

  override fun hideLoading() {
    binding.progressBar.visibility = View.GONE
    binding.ivAd.visibility = View.VISIBLE
  }

  override fun loadAd(image: File, readerTheme: ReaderTheme) {
    ImageLoader.load(binding.ivAd, StatefulViewCallbacks.fromFile(image))
    setTheme(readerTheme)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessage(event: ChangeThemeModeEvent) {
    setTheme(event.newTheme)
  }

  @Throws(SQLException::class)
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onAdAvailable(event: AdAvailableEvent) {
    // Every id must match: an event for the same story but a different adId is ignored, so only
    // the fragment showing that exact ad reloads.
    if (storyAdViewItem.publicationId == event.publicationId &&
        storyAdViewItem.issueId == event.issueId &&
        storyAdViewItem.storyId == event.storyId &&
        storyAdViewItem.adId == event.adId) {
      presenter.loadAd(storyAdViewItem)
    }
  }

  private fun setTheme(theme: ReaderTheme) {
    // Covers all four ReaderTheme values; a new theme would need its own branch here.
    when (theme) {
      ReaderTheme.LIGHT -> {
        binding.rlBackground.setBackgroundResource(android.R.color.white)
      }
      ReaderTheme.SEPIA -> {
        binding.rlBackground.setBackgroundResource(R.color.zsdk_sepia_mode_bkg)
      }
      ReaderTheme.GREY -> {
        binding.rlBackground.setBackgroundResource(R.color.zsdk_grey_mode_bkg)
      }
      ReaderTheme.DARK -> {
        binding.rlBackground.setBackgroundResource(android.R.color.black)
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding because the view can be destroyed while the fragment instance stays alive.
    _binding = null
  }

  private fun onAttachToContext(context: Context) {
    try {
      htmlReaderInterface = context as HtmlReaderActivityInterface
    } catch (e: ClassCastException) {
      // Replaces the cast failure with a message that names the interface the host must implement.
      throw ClassCastException("You must implement HtmlReaderActivityInterface")
    }
  }

  @SuppressWarnings("deprecation") // to support API lower than 23
  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    // From API 23 the onAttach(Context) overload assigns the host, so this check limits this path
    // to older versions.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      onAttachToContext(activity)
    }
  }

  @TargetApi(23)
  override fun onAttach(context: Context) {
    super.onAttach(context)
    onAttachToContext(context)
  }
}
