/*
 * Turns a local file into a Uri with the file scheme.
 */
package app.resources.ui.image.extensions

import android.net.Uri
import java.io.File

object FileUtils {

    fun toUri(file: File): Uri = Uri.fromFile(file)
}
