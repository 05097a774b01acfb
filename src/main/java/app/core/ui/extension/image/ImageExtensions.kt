package app.core.ui.extension.image

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import app.core.common.presentation.extensions.ImageLoader
import com.bumptech.glide.load.Transformation
import java.io.File

/**
 * The image at this address as a Uri.
 */
fun String.toImageUri(): Uri = Uri.parse(this)

/**
 * Loads the image into this view, applying the transformations in order.
 */
fun ImageView.loadImage(uri: Uri, vararg transformations: Transformation<Bitmap>) =
    ImageLoader.load(this, uri, *transformations)

@JvmName("loadImageInto")
fun loadImage(imageView: ImageView, uri: Uri, vararg transformations: Transformation<Bitmap>) =
    imageView.loadImage(uri, *transformations)

fun File.toFileUri(): Uri = Uri.fromFile(this)
