package app.core.ui.presentation.extensions

import android.net.Uri

/**
 * The image at this address, for loading into a view.
 */
fun String.toImageUrl(): Uri = Uri.parse(this)
