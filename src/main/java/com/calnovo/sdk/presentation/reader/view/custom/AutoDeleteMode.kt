package com.calnovo.sdk.presentation.reader.view.custom

/**
 * How long a downloaded issue is kept after it was last opened before it is deleted; NEVER keeps it.
 */
enum class AutoDeleteMode(val days: Int) {
    NEVER(0),
    WEEK(7),
    MONTH(30)
}
