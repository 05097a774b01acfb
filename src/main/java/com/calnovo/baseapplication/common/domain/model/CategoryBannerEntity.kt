/*
 * Banner subtype with a title, action id and target resource, written to a Parcel and rebuilt from
 * one through the nested Creator.
 */
package com.calnovo.baseapplication.common.domain.model

import android.os.Parcel
import android.os.Parcelable

class CategoryBannerEntity(
    var title: String? = null,
    var actionId: String? = null,
    var targetResource: String? = null
) : BaseBanner(), Parcelable {

    /**
     * The three strings are written in the same order createFromParcel reads them, and nulls
     * survive the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(actionId)
        writeString(targetResource)
    }

    class Creator : Parcelable.Creator<CategoryBannerEntity> {
        override fun createFromParcel(source: Parcel): CategoryBannerEntity = CategoryBannerEntity(
            source.readString(),
            source.readString(),
            source.readString()
        )
        override fun newArray(size: Int): Array<CategoryBannerEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryBannerEntity> = Creator()
    }
}
