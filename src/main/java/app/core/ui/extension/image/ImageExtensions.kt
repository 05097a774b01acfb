package app.core.ui.extension.image

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation

/**
 * The image at this address as a Uri.
 */
fun String.toImageUri(): Uri = Uri.parse(this)

/**
 * Loads the image into this view, applying the transformations in order.
 */
fun ImageView.loadImage(uri: Uri, vararg transformations: Transformation<Bitmap>) {
    val request = Glide.with(this).load(uri)
    if (transformations.isEmpty()) {
        request.into(this)
    } else {
        request.transform(*transformations).into(this)
    }
}
