package com.calnovo.sdk.presentation.reader.model

import android.os.Parcelable
import java.io.File
import kotlinx.android.parcel.Parcelize

/**
 * A page on screen that can be bookmarked, with its thumbnail.
 */
@Parcelize
class PdfToBookmarkViewItem(
    val page: Int,
    var isBookmark: Boolean,
    val localThumbnail: File,
    val thumbnailUrl: String?
) : Parcelable
