/*
 * Parses the string into a Uri as it stands, without checking it.
 */
package app.resources.util

import android.net.Uri

fun String.asUri(): Uri = Uri.parse(this)
