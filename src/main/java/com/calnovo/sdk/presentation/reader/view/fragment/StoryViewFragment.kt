/*
 * Shows one story page in a reader web view and relays its events between the hosting activity, an
 * injected presenter and an analytics tracker. The story item, page position and CTA flag arrive
 * in the arguments bundle built by newInstanceOfStoryViewFragment and are read lazily. onCreate
 * injects the presenter and hands it the story, onActivityCreated wires the view, and each
 * onResume asks the presenter to load, which comes back through loadStory. Between onStart and
 * onStop the fragment listens on the default EventBus for story availability, font and theme
 * changes, and it creates a conversion box on demand inside a wrapper owned by the activity.
 */
package com.calnovo.sdk.presentation.reader.view.fragment

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.resources.hide
import app.core.common.presentation.extensions.invisible
import app.resources.show
import com.calnovo.sdk.R
import com.calnovo.sdk.databinding.ZsdkFragmentStoryViewBinding
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import com.calnovo.sdk.presentation.common.view.ConversionBoxView
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerReaderStoryComponent
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryModule
import com.calnovo.sdk.presentation.reader.StoryViewPresenter
import com.calnovo.sdk.presentation.reader.event.ChangeFontEvent
import com.calnovo.sdk.presentation.reader.event.ChangeThemeModeEvent
import com.calnovo.sdk.presentation.reader.event.StoryAvailableEvent
import com.calnovo.sdk.presentation.reader.model.ArticleViewItem
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.view.StoryViewContract
import com.calnovo.sdk.presentation.reader.view.activity.ArticleReaderInterface
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivityInterface
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StoryViewFragment : Fragment(), StoryViewContract.View {

  /**
   * Filled by setupComponent in onCreate, so it must not be touched before then.
   */
  @Inject
  lateinit var presenter: StoryViewPresenter

  /**
   * Null when there are no arguments or no parcel under the key; first read in onCreate.
   */
  private val story: BaseStoryViewItem? by lazy {
    arguments?.getParcelable("ARG_STORY")
  }

  /**
   * Falls back to 0 without arguments; returned unchanged by getCurrentStoryIndex.
   */
  private val position: Int by lazy {
    arguments?.getInt("ARG_POSITION") ?: 0
  }

  private val containsCTA: Boolean by lazy {
    arguments?.getBoolean("ARG_CONTAINS_CTA") ?: false
  }

  /**
   * Assigned on attach and cleared in onDestroy, so every use goes through a safe call.
   */
  private var htmlReaderInterface: HtmlReaderActivityInterface? = null

  /**
   * Stays null unless the host implements ArticleReaderInterface, in which case navigate clicks on
   * the conversion box only hide it.
   */
  private var articleReaderInterface: ArticleReaderInterface? = null

  /**
   * Non-null means the box was already built and added to the activity wrapper, so
   * showConversionBox only shows it again.
   */
  private var conversionBoxView: ConversionBoxView? = null

  /**
   * Valid only between onCreateView and onDestroyView; the binding getter throws outside that
   * window.
   */
  private var _binding: ZsdkFragmentStoryViewBinding? = null
  private val binding get() = _binding!!

  @TargetApi(Build.VERSION_CODES.M)
  override fun onAttach(context: Context) {
    super.onAttach(context)
    onAttachToContext(context)
  }

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    // On M and later the Context overload does the setup, so this overload only does it on older
    // versions.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      onAttachToContext(activity)
    }
  }

  private fun onAttachToContext(context: Context) {
    try {
      // A host that does not implement HtmlReaderActivityInterface fails this cast, and the
      // exception is rethrown with a clearer message.
      htmlReaderInterface = context as HtmlReaderActivityInterface?
      if (context is ArticleReaderInterface) {
        articleReaderInterface = context as ArticleReaderInterface?
      }
    } catch (e: ClassCastException) {
      throw ClassCastException("You must implement HtmlReaderActivityInterface")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection has to come first because presenter is lateinit and is used on the next line.
    setupComponent()
    presenter.setStoryViewItem(story)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment manager adds the returned view itself.
    _binding = ZsdkFragmentStoryViewBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    setViews()
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so coming back to the page loads the story again.
    presenter.loadStory()
  }

  override fun onDestroy() {
    super.onDestroy()
    (conversionBoxView?.parent as? ViewGroup)?.removeView(conversionBoxView)
    conversionBoxView = null
    htmlReaderInterface = null
    articleReaderInterface = null
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    // Only a recreated fragment has a saved bundle; the first creation skips the web view restore.
    savedInstanceState?.let { binding.readerWebview.restoreState(it) }
  }

  override fun onStart() {
    super.onStart()
    // Subscribers run on the main thread and receive events only between this call and the
    // unregister in onStop.
    EventBus.getDefault().register(this)
  }

  override fun onStop() {
    EventBus.getDefault().unregister(this)
    super.onStop()
  }

  private fun setViews(): Unit = with(binding) {
    // A tap on the background is reported to the activity the same way as a tap on the web view.
    rlBackground.setOnClickListener { htmlReaderInterface?.onActionUp() }
    readerWebview.apply {
      setContainsCTA(containsCTA)
      // The presenter receives the web view's callbacks directly.
      setReaderWebViewListener(presenter)
    }
  }

  private fun setupComponent() {
    DaggerReaderStoryComponent.builder()
      .applicationComponent(ApplicationComponentSingleton.applicationComponent)
      .readerStoryModule(ReaderStoryModule(this))
      .build()
      .inject(this)
  }

  override fun hideLoading() = with(binding) {
    progressBar.hide()
    readerWebview.show()
  }

  override fun showLoading() = with(binding) {
    progressBar.show()
    readerWebview.invisible()
  }

  private fun trackConversionBoxEvent(
    publicationID: String,
    issueID: String,
    articleID: String,
    articleName: String,
    publicationName: String,
    action: String,
    now: Boolean
  ) {
    // Keys come from string resources, and the now flag chooses immediate sending over the normal
    // queue; both callers in this class pass false.
    val properties = HashMap<String, String>()
    properties[getString(R.string.zsdk_an_param_publication_id)] = publicationID
    properties[getString(R.string.zsdk_an_param_issue_id)] = issueID
    properties[getString(R.string.zsdk_an_param_article_id)] = articleID
    properties[getString(R.string.zsdk_an_param_article_name)] = articleName
    properties[getString(R.string.zsdk_an_param_publication_name)] = publicationName
    if (now)
      AnalyticsTracker.analytics.trackEventImmediately(action, properties)
    else
      AnalyticsTracker.analytics.trackEvent(action, properties)
  }

  override fun loadStory(url: String, viewMode: ReaderTheme, fontSize: ReaderFontSize) {
    binding.readerWebview.loadArticle(url, viewMode, fontSize)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onStoryAvailable(event: StoryAvailableEvent) {
    // Only an event whose publication, issue and story ids all match this page reloads it; an
    // event for story 7 leaves a fragment showing story 8 untouched.
    story?.takeIf {
      it.publicationId == event.publicationId &&
        it.issueId == event.issueId &&
        it.storyId == event.storyId
    }?.run {
      // Only StoryViewItem carries the completed flag, and it is set before the reload is
      // requested.
      if (this is StoryViewItem) {
        this.completed = true
      }
      presenter.loadStory()
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessage(event: ChangeFontEvent) {
    changeFontSize(event.newFontSize)
  }

  override fun changeFontSize(newFontSize: ReaderFontSize) {
    binding.readerWebview.changeFontSize(newFontSize)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessage(event: ChangeThemeModeEvent) {
    changeViewMode(event.newTheme, event.oldTheme)
  }

  override fun changeViewMode(newViewMode: ReaderTheme, oldViewMode: ReaderTheme) {
    // The presenter hears about the theme first, and then the web view applies it.
    presenter.onThemeChanged(newViewMode)
    binding.readerWebview.changeViewMode(newViewMode)
    // The box copies the mode back from the web view, so it matches what the web view actually
    // applied.
    conversionBoxView?.setViewMode(binding.readerWebview.getViewMode())
  }

  override fun setViewsViewMode(backgroundResId: Int) = with(binding) {
    rlBackground.setBackgroundResource(backgroundResId)
    readerWebview.setBackgroundResource(backgroundResId)
  }

  override fun getReaderDeviceType(): String {
    return UIUtilsSDK.getReaderDeviceType(context)
  }

  override fun getReaderOrientation(): String {
    return UIUtilsSDK.getReaderOrientation(context)
  }

  override fun getScreenOrientation(): Int {
    // Returns a Configuration constant such as ORIENTATION_LANDSCAPE.
    return resources.configuration.orientation
  }

  override fun getCurrentStoryIndex(): Int {
    return position
  }

  override fun showUnexpectedError() {
    // The isAdded guard skips the toast once the fragment has left its activity.
    if (isAdded)
      Toast.makeText(activity, R.string.zsdk_unexpected_error_message, Toast.LENGTH_SHORT).show()
  }

  /**
   * Throws if called while the fragment is not attached.
   */
  override fun isTablet() = UIUtilsSDK.isTablet(context!!)

  private fun shouldHideConversionBox() {
    conversionBoxView?.hide()
  }

  override fun blockRotation() {
    val currentOrientation = resources.configuration.orientation
    (context as AppCompatActivity).requestedOrientation =
      if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE)
        // Locks to the sensor variant of the current orientation, so a landscape screen can still
        // flip 180 degrees but cannot turn portrait; allowRotation releases the lock.
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
      else
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
  }

  override fun allowRotation() {
    (context as AppCompatActivity).requestedOrientation =
      ActivityInfo.SCREEN_ORIENTATION_SENSOR
  }

  override fun onWebViewClicked() {
    htmlReaderInterface?.onActionUp()
  }

  override fun onScrollHtmlBody() {
    htmlReaderInterface?.onReaderScrolled()
    // Any scroll hides an open conversion box.
    shouldHideConversionBox()
  }

  override fun showConversionBox(storyViewItem: ArticleViewItem) {
    if (activity != null) {
      // The box is built from this fragment's own story, and nothing happens when that story is
      // not an ArticleViewItem.
      val article = story as? ArticleViewItem
      article?.let {
        if (conversionBoxView == null) {
          // Uses the application context, so the view does not hold a reference to the activity.
          conversionBoxView = ConversionBoxView(activity!!.applicationContext)
          conversionBoxView?.setData(article)
          conversionBoxView?.setViewMode(binding.readerWebview.getViewMode())
          conversionBoxView?.setOnConversionBoxListener(object : ConversionBoxView.OnConversionBoxListener {
            override fun onConversionBoxClosed() {
              trackConversionBoxClose(article)
            }

            override fun onNavigateClicked() {
              conversionBoxView?.hide()
              articleReaderInterface?.let { reader ->
                reader.clickOnNavigateToIssueProfile(!article.isFeaturedArticle)
              }
            }
          })

          // If the activity layout has no wrapper, the box is created but never added to a parent.
          val layConversionBoxWrapper = activity?.findViewById<FrameLayout>(R.id.conversion_box_wrapper)
          layConversionBoxWrapper?.addView(conversionBoxView)
        }

        conversionBoxView?.show()
      }
    }
  }

  override fun trackConversionBoxClose(story: ArticleViewItem) {
    // Ids come from the fragment's story and names from the argument; nothing is tracked when the
    // fragment has no story.
    this.story?.let {
      val publicationID = it.publicationId.toString()
      val issueID = it.issueId.toString()
      val articleID = it.storyId.toString()
      val articleName = story.articleName
      val publicationName = story.publicationName
      val action = getString(R.string.zsdk_an_action_conversion_box_close)
      trackConversionBoxEvent(
        publicationID,
        issueID,
        articleID,
        articleName,
        publicationName,
        action,
        false
      )
    }
  }

  override fun trackConversionBoxOpened(story: ArticleViewItem) {
    // Every field comes from the argument, and the event is queued rather than sent immediately.
    val publicationID = story.publicationId.toString()
    val issueID = story.issueId.toString()
    val articleID = story.storyId.toString()
    val articleName = story.articleName
    val publicationName = story.publicationName
    val event = getString(R.string.zsdk_an_event_conversion_box_open)
    trackConversionBoxEvent(
      publicationID,
      issueID,
      articleID,
      articleName,
      publicationName,
      event,
      false
    )
  }

  override fun trackClickReaderHyperlink(
    story: BaseStoryViewItem,
    page: Int,
    url: String,
    readingMode: ReadMode,
    adPage: Boolean?
  ) {
    val properties = HashMap<String, String>()
    properties[getString(R.string.zsdk_an_param_issue_id)] = story.issueId.toString()
    properties[getString(R.string.zsdk_an_param_publication_id)] = story.publicationId.toString()
    properties[getString(R.string.zsdk_an_param_article_id)] = story.storyId.toString()
    properties[getString(R.string.zsdk_an_param_page)] = page.toString()
    properties[getString(R.string.zsdk_an_param_url)] = url
    properties[getString(R.string.zsdk_an_param_reading_mode)] = readingMode.toString()
    // A null adPage is recorded as "false".
    properties[getString(R.string.zsdk_an_param_AdPage)] = (adPage ?: false).toString()
    val trackedEvent = getString(R.string.zsdk_an_action_click_reader_hyperlink)
    AnalyticsTracker.analytics.trackEvent(trackedEvent, properties)
  }
}

/**
 * These values equal the literal keys that the lazy properties read back.
 */
private const val ARG_POSITION = "ARG_POSITION"
private const val ARG_TOTAL_PAGES = "ARG_TOTAL_PAGES"
private const val ARG_STORY = "ARG_STORY"
private const val ARG_CONTAINS_CTA = "ARG_CONTAINS_CTA"

/**
 * This method creates a new instance of the story view fragment for the given story page.
 */
fun newInstanceOfStoryViewFragment(
    position: Int,
    totalPages: Int,
    story: BaseStoryViewItem,
    containsCTA: Boolean = false
) =
    StoryViewFragment().apply {
        // Keeping the values in the arguments bundle lets them survive the fragment being
        // recreated, which constructor parameters would not.
        arguments = Bundle().apply {
            putParcelable(ARG_STORY, story)
            putInt(ARG_POSITION, position)
            putInt(ARG_TOTAL_PAGES, totalPages)
            putBoolean(ARG_CONTAINS_CTA, containsCTA)
        }
    }
