package app.core.resources.view.extensions

/**
 * Servers send a missing value as null, as "" or as the text "null".
 */
fun String?.isNullOrEmptyValue(): Boolean = isNullOrEmpty() || this == "null"

/**
 * Image addresses may come without a scheme ("//host/path"); those are read over https.
 */
fun String.buildImageUrl(): String = if (startsWith("//")) "https:$this" else this
