/*
 * A banner with no fields, parcelled as a single int marker.
 */
package com.calnovo.baseapplication.common.domain.model

import android.os.Parcel
import android.os.Parcelable

class StaticBannerEntity() : BaseBanner(), Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // This 1 marker is all the creator needs to rebuild an instance.
    dest.writeInt(1)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<StaticBannerEntity> = object : Parcelable.Creator<StaticBannerEntity> {
      override fun createFromParcel(source: Parcel): StaticBannerEntity? = source.let {
        // A zero marker gives null instead of a banner.
        if (it.readInt() != 0) {
          StaticBannerEntity()
        } else {
          null
        }
      }

      override fun newArray(size: Int): Array<StaticBannerEntity?> = arrayOfNulls<StaticBannerEntity>(size)
    }
  }
}
