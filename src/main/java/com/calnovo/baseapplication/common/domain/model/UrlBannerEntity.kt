/*
 * Banner pointing at an external URL and a target resource. It is parcelled as two nullable
 * strings kept in a fixed order.
 */
package com.calnovo.baseapplication.common.domain.model

import android.os.Parcel
import android.os.Parcelable

class UrlBannerEntity(
        var openExternalUrl: String? = null,
        var targetResource: String? = null
) : BaseBanner(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(openExternalUrl)
            writeString(targetResource)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UrlBannerEntity> = object : Parcelable.Creator<UrlBannerEntity> {
            // Reads the URL first and the resource second, matching writeToParcel. Swapping the
            // order on either side would exchange the two fields, and nulls pass through
            // unchanged.
            override fun createFromParcel(source: Parcel): UrlBannerEntity = UrlBannerEntity(
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<UrlBannerEntity?> = arrayOfNulls(size)
        }
    }
}
