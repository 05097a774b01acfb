package com.calnovo.sdk.presentation.reader.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A story printed on the page on screen; index is its place in the text reader.
 */
@Parcelize
class StoriesAvailableOnPageViewItem(
    val storyId: Int,
    val index: Int,
    val title: String,
    val section: String,
    val thumbnail: String?
) : Parcelable
