package app.kit.core.extensions.util

import android.net.Uri
import app.resources.util.StringUtils2

/**
 * The image at this address.
 */
fun String.toImageSource(): Uri = StringUtils2.parseUri(this) ?: Uri.EMPTY
