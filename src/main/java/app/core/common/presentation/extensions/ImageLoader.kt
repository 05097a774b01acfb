/*
 * Loads images into ImageViews with Glide. Every public loader except loadZoomableImage goes
 * through request. request starts a Glide load tied to the view's lifecycle for any model (an
 * address, a Uri or null) and applies transformations only when some are given. into and
 * loadWithListener then target the view.
 */
package app.core.common.presentation.extensions

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestListener
import it.sephiroth.android.library.imagezoom.ImageViewTouch

/**
 * Loads images into views with Glide, from an address or a Uri, with the given transformations.
 */
object ImageLoader {

    fun load(imageView: ImageView, url: String?, vararg transformations: Transformation<Bitmap>) =
        into(imageView, url, transformations)

    fun load(imageView: ImageView, uri: Uri?, vararg transformations: Transformation<Bitmap>) =
        into(imageView, uri, transformations)

    fun loadImage(imageView: ImageView, url: String?) = into(imageView, url, emptyArray())

    fun loadImage(imageView: ImageView, uri: Uri?) = into(imageView, uri, emptyArray())

    fun loadWithListener(
        imageView: ImageView,
        url: String?,
        listener: RequestListener<Drawable?>,
        vararg transformations: Transformation<Bitmap>
    ) {
        // The cast only changes the listener's static type to the non-null Drawable that the
        // request expects. Generic types are erased at runtime, so the same listener object is
        // passed unchanged.
        @Suppress("UNCHECKED_CAST")
        request(imageView, url, transformations).listener(listener as RequestListener<Drawable>).into(imageView)
    }

    /**
     * The zoomable view keeps its own scale, so the image is not cropped to it.
     */
    fun loadZoomableImage(imageView: ImageViewTouch, uri: Uri?) {
        Glide.with(imageView).load(uri).dontTransform().into(imageView)
    }

    private fun into(imageView: ImageView, model: Any?, transformations: Array<out Transformation<Bitmap>>) {
        request(imageView, model, transformations).into(imageView)
    }

    private fun request(imageView: ImageView, model: Any?, transformations: Array<out Transformation<Bitmap>>) =
        Glide.with(imageView).load(model).let {
            // With no transformations the request is returned as Glide built it, so loadImage and
            // a bare load call keep Glide's own default handling.
            if (transformations.isEmpty()) it else it.transform(*transformations)
        }
}
