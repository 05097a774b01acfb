/*
 * Turns a file into a file Uri through Uri.fromFile.
 */
package app.common.ui.image.loader

import android.net.Uri
import java.io.File

object StatefulViewCallbacks {

    fun fromFile(file: File): Uri = Uri.fromFile(file)
}
