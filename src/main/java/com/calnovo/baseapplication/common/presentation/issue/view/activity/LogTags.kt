/*
 * Holds one compile-time constant string, meant as a log tag.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

object LogTags {
    const val TAG = "MagazineProfile"
}
