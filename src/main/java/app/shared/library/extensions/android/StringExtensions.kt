/*
 * Parses a string into an android Uri through Uri.parse.
 */
package app.shared.library.extensions.android

import android.net.Uri

fun String.toUri(): Uri = Uri.parse(this)
