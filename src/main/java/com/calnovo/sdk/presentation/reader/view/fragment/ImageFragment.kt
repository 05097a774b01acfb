/*
 * Displays one gallery image in a zoomable view, choosing the portrait or landscape URL that fits
 * the current orientation. The image comes through arguments set by newInstanceOfImageFragment, is
 * read in onCreate, and is loaded in onActivityCreated. Two listeners keep zoom from settling
 * below MIN_SCALE after a drawable change and make a double tap toggle between MIN_SCALE and the
 * view's maximum scale.
 */
package com.calnovo.sdk.presentation.reader.view.fragment

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.calnovo.sdk.databinding.ZsdkFragmentImageBinding
import com.calnovo.sdk.presentation.reader.model.GalleryImage

import app.resources.ui.image.extensions.FileUtils
import app.core.common.presentation.extensions.ImageLoader
import app.resources.util.StringUtils2

import it.sephiroth.android.library.imagezoom.ImageViewTouch
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase

import java.io.File

private const val EXTRA_GALLERY_IMAGE = "EXTRA_GALLERY_IMAGE"

/**
 * The lowest zoom the listeners allow after a drawable change, and the resting state that a double
 * tap toggles from.
 */
private const val MIN_SCALE = 0.9f

class ImageFragment : Fragment() {

    private var galleryImage: GalleryImage? = null
    private var _binding: ZsdkFragmentImageBinding? = null

    private val binding get() = _binding!!

    /**
     * Prefers the URL matching the orientation and falls back to the other one when the preferred
     * URL is null or empty. If both are unusable it returns the preferred value, with null turned
     * into "". For example, in portrait with an empty portraitUrl and a landscapeUrl of "x", the
     * result is "x". With no galleryImage the result is "".
     */
    private val imageUrl: String
        get() {
            return galleryImage?.let {
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    when {
                        !it.portraitUrl.isNullOrEmpty() -> it.portraitUrl
                        !it.landscapeUrl.isNullOrEmpty() -> it.landscapeUrl
                        else -> it.portraitUrl
                    }
                } else {
                    when {
                        !it.landscapeUrl.isNullOrEmpty() -> it.landscapeUrl
                        !it.portraitUrl.isNullOrEmpty() -> it.portraitUrl
                        else -> it.landscapeUrl
                    }
                }
            } ?: ""
        }

    /**
     * Reads the gallery image from the fragment arguments.
     */
    private fun getExtras() {
        // With no arguments, galleryImage stays null and imageUrl becomes "".
        if (arguments != null) {
            galleryImage = arguments!!.getParcelable(EXTRA_GALLERY_IMAGE)
        }
    }

    private fun setData() {
        // The URL is first tried as a local file path. If no such file exists, the same string is
        // parsed as a URI instead.
        val file = File(imageUrl)
        if (file.exists()) {
            ImageLoader.loadZoomableImage(binding.imageView, FileUtils.toUri(file))
        } else {
            ImageLoader.loadZoomableImage(binding.imageView, StringUtils2.parseUri(imageUrl))
        }

        binding.imageView.setOnDrawableChangedListener(DrawableChangedListener(binding))

        binding.imageView.apply {
            // The view's built-in double-tap zoom is disabled, so only DoubleTapListener reacts to
            // double taps.
            setDoubleTapEnabled(false)
            setDoubleTapListener(DoubleTapListener(binding))
        }
    }

    /**
     * Running setData here, after onCreateView, guarantees binding is already set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getExtras()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        _binding = ZsdkFragmentImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

private class DrawableChangedListener(private val binding: ZsdkFragmentImageBinding) :
    ImageViewTouchBase.OnDrawableChangeListener {

    override fun onDrawableChanged(drawable: Drawable?) {
        // When a new drawable leaves the scale below 0.9, it snaps to 0.9 at once (duration 0).
        if (binding.imageView.scale < MIN_SCALE) {
            binding.imageView.zoomTo(MIN_SCALE, 0.toLong())
        }
    }
}

private class DoubleTapListener(private val binding: ZsdkFragmentImageBinding) :
    ImageViewTouch.OnImageViewTouchDoubleTapListener {

    override fun onDoubleTap() {
        // This uses exact float equality. Only a scale of exactly MIN_SCALE zooms to the maximum
        // over 500 ms. Any other scale, including a partial pinch zoom, animates back to
        // MIN_SCALE.
        when (binding.imageView.scale) {
            MIN_SCALE -> binding.imageView.zoomTo(binding.imageView.maxScale, 500L)
            else -> binding.imageView.zoomTo(MIN_SCALE, 500L)
        }
    }
}

/**
 * Factory that stores the gallery image under the arguments key read by getExtras.
 */
fun newInstanceOfImageFragment(galleryImage: GalleryImage): ImageFragment {
    val fragment = ImageFragment()
    val bundle = Bundle()
    bundle.putParcelable(EXTRA_GALLERY_IMAGE, galleryImage)
    fragment.arguments = bundle
    return fragment
}
