package app.resources.util

import android.net.Uri

/**
 * Text checks and the forms the server's image addresses are loaded in.
 */
object StringUtils2 {

    fun isEmpty(text: String?) = text.isNullOrEmpty()

    /**
     * Blank text counts as empty.
     */
    fun isEmptyText(text: String?) = text.isNullOrBlank()

    fun isNullOrEmpty(text: String?) = text.isNullOrEmpty()

    /**
     * An address without scheme ("//host/path") gets https.
     */
    fun normalizeUrl(url: String): String = if (url.startsWith("//")) "https:$url" else url

    fun formatImageUrl(url: String?): String = normalizeUrl(url.orEmpty())

    fun toPreviewUrl(url: String?): String = formatImageUrl(url)

    /**
     * Null for empty text.
     */
    fun parseUri(text: String?): Uri? = text?.takeIf { it.isNotEmpty() }?.let { Uri.parse(normalizeUrl(it)) }
}
