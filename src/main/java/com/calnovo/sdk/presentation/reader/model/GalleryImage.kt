package com.calnovo.sdk.presentation.reader.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * An image of a story, in the versions for each orientation.
 */
@Parcelize
class GalleryImage(val portraitUrl: String?, val landscapeUrl: String?) : Parcelable
