/*
 * Shows a publication cover inside the reader and tints the background to the current reader
 * theme. newInstanceOfImageFragment puts the cover item in the arguments. onCreate injects the
 * presenter and reads that item, and onViewCreated hands it to the presenter. loadImage, the
 * contract's view callback, then draws the image and applies the given theme. Later theme changes
 * arrive through EventBus while the fragment is started, and taps on the background are forwarded
 * to the hosting reader activity.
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
import com.calnovo.sdk.databinding.ZsdkFragmentCoverImageBinding
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerCoverImageComponent
import com.calnovo.sdk.presentation.dagger.module.CoverImageModule
import com.calnovo.sdk.presentation.reader.event.ChangeThemeModeEvent
import com.calnovo.sdk.presentation.reader.model.CoverImageViewItem
import com.calnovo.sdk.presentation.reader.view.CoverImageContract
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivityInterface
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

import app.resources.ui.image.extensions.FileUtils
import app.core.common.presentation.extensions.ImageLoader
import app.resources.util.StringUtils2

import java.io.File

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bundle key shared by newInstanceOfImageFragment, which writes the item, and getExtras, which
 * reads it.
 */
private const val ARG_COVER_IMAGE_VIEW_ITEM = "ARG_COVER_IMAGE_VIEW_ITEM"

class CoverImageFragment : Fragment(), CoverImageContract.View {

    @Inject lateinit var presenter: CoverImageContract.ViewActions

    /**
     * Set on attach. It is nullable, so a tap before attachment is silently ignored.
     */
    private var htmlReaderInterface: HtmlReaderActivityInterface? = null
    private lateinit var coverImageViewItem: CoverImageViewItem
    private var _binding: ZsdkFragmentCoverImageBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Reads the cover item from the fragment arguments.
     */
    private fun getExtras() {
        // Both assertions throw if the fragment was not built by newInstanceOfImageFragment or the
        // arguments lack the item.
        coverImageViewItem = arguments!!.getParcelable(ARG_COVER_IMAGE_VIEW_ITEM)!!
    }

    /**
     * Keeps the host as the reader interface; the host must implement it.
     */
    private fun onAttachToContext(context: Context?) {
        // The cast failure is rethrown with a message naming the required interface, so a host of
        // the wrong type fails at attach time.
        try {
            htmlReaderInterface = context as HtmlReaderActivityInterface
        } catch (e: ClassCastException) {
            throw ClassCastException("You must implement HtmlReaderActivityInterface")
        }
    }

    /**
     * Changes the background color for the given reader theme.
     */
    private fun setTheme(theme: ReaderTheme) {
        when (theme) {
            ReaderTheme.LIGHT -> binding.rlBackground.setBackgroundResource(android.R.color.white)
            ReaderTheme.SEPIA -> binding.rlBackground.setBackgroundResource(R.color.zsdk_sepia_mode_bkg)
            ReaderTheme.GREY -> binding.rlBackground.setBackgroundResource(R.color.zsdk_grey_mode_bkg)
            ReaderTheme.DARK -> binding.rlBackground.setBackgroundResource(android.R.color.black)
        }
    }

    /**
     * Setups the component.
     */
    private fun setupComponent() {
        // This must run before the presenter is used. onCreate calls it before onViewCreated calls
        // presenter.loadImage.
        val applicationComponent = ApplicationComponentSingleton.applicationComponent
        DaggerCoverImageComponent.builder()
            .applicationComponent(applicationComponent)
            .coverImageModule(CoverImageModule(this))
            .build()
            .inject(this)
    }

    /**
     * Loads the cover from its local path, falling back to its network path.
     */
    override fun loadImage(cover: CoverImageViewItem, readerTheme: ReaderTheme) {
        // A local file wins when it exists. Otherwise the URL is loaded only if it is non-null and
        // parseUri returns a URI. If neither holds, the image view is made visible but nothing is
        // loaded into it.
        binding.progressBar.visibility = View.GONE
        binding.ivCoverImage.visibility = View.VISIBLE

        val file = File(coverImageViewItem.coverImagePath)
        if (file.exists()) {
            ImageLoader.loadImage(binding.ivCoverImage, FileUtils.toUri(file))
        } else {
            coverImageViewItem.coverImageUrl?.let { path ->
                StringUtils2.parseUri(path)?.also {
                    ImageLoader.loadImage(binding.ivCoverImage, it)
                }
            }
        }

        setTheme(readerTheme)
    }

    @TargetApi(23)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachToContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupComponent()
        getExtras()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ZsdkFragmentCoverImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: ChangeThemeModeEvent) {
        setTheme(event.newTheme)
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop limits theme events to the started window,
        // in which onMessage can use binding.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap on the background is passed to the host as onActionUp.
        binding.rlBackground.setOnClickListener {
            htmlReaderInterface?.onActionUp()
        }
        presenter.loadImage(coverImageViewItem)
    }

    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        // On API 23 and later the host is assigned by the Context overload. Below that level this
        // overload assigns it too.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity)
        }
    }
}

/**
 * Factory that stores the item under the arguments key. A fragment created with the plain
 * constructor would make getExtras throw.
 */
fun newInstanceOfImageFragment(coverImageViewItem: CoverImageViewItem): CoverImageFragment {
    return CoverImageFragment().apply {
        arguments = Bundle().apply {
            putParcelable(ARG_COVER_IMAGE_VIEW_ITEM, coverImageViewItem)
        }
    }
}
