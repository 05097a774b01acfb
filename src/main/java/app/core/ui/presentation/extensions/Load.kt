/*
 * Loads an image Uri, which may be null, into an ImageView through ImageLoader, applying any Glide
 * bitmap transformations given.
 */
package app.core.ui.presentation.extensions

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import app.core.common.presentation.extensions.ImageLoader
import com.bumptech.glide.load.Transformation

fun ImageView.load(uri: Uri?, vararg transformations: Transformation<Bitmap>) =
    ImageLoader.load(this, uri, *transformations)
