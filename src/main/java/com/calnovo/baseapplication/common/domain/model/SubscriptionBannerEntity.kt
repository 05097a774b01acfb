/*
 * Banner holding a target resource and a target key. It is parcelled as two nullable strings,
 * which are written and read back in the same order.
 */
package com.calnovo.baseapplication.common.domain.model

import android.os.Parcel
import android.os.Parcelable

class SubscriptionBannerEntity(
        var targetResource: String? = null,
        var targetKey: String? = null
) : BaseBanner(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(targetResource)
            writeString(targetKey)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionBannerEntity> = object : Parcelable.Creator<SubscriptionBannerEntity> {
            // Both strings are read without null assertions, so a null written by writeToParcel
            // comes back as null, and the key stays second.
            override fun createFromParcel(source: Parcel): SubscriptionBannerEntity = SubscriptionBannerEntity(
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<SubscriptionBannerEntity?> = arrayOfNulls(size)
        }
    }
}
