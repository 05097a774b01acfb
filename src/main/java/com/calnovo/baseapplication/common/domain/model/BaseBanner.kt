/*
 * Base banner model holding an id, one image string per device layout and a type, flattened into
 * an Android Parcel by hand. writeToParcel and the nested Creator must agree on field order, and
 * the companion CREATOR exposes that Creator to Android.
 */
package com.calnovo.baseapplication.common.domain.model

import android.os.Parcel
import android.os.Parcelable

const val HEIGHT_BANNER_MOBILE_ASPECT_RATIO = 2
const val HEIGHT_BANNER_TABLET_PORTRAIT_ASPECT_RATIO = 3
const val HEIGHT_BANNER_TABLET_LANDSCAPE_ASPECT_RATIO = 4
open class BaseBanner(
    var id: Long = 0,
    var imageMobile: String? = null,
    var imageTabletPortrait: String? = null,
    var imageTabletLandscape: String? = null,
    var type: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Order is id, mobile, tablet portrait, tablet landscape, then type; createFromParcel reads by
     * position, so any change here must be mirrored there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(imageMobile)
        writeString(imageTabletPortrait)
        writeString(imageTabletLandscape)
        writeString(type)
    }

    class Creator : Parcelable.Creator<BaseBanner> {
        override fun createFromParcel(source: Parcel): BaseBanner = BaseBanner(
            source.readLong(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )
        override fun newArray(size: Int): Array<BaseBanner?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseBanner> = Creator()
    }
}
