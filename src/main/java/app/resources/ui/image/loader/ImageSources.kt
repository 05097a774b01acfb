package app.resources.ui.image.loader

import android.net.Uri
import app.resources.util.StringUtils2
import java.io.File

/**
 * An image on the device.
 */
fun fromFile(file: File): Uri = Uri.fromFile(file)

/**
 * An image on the network; empty for no address.
 */
fun fromUrl(url: String?): Uri = StringUtils2.parseUri(url) ?: Uri.EMPTY
