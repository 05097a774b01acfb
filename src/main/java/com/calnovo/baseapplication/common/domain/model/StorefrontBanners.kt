/*
 * Parcels an optional banner list as a presence marker, then the count, then each banner as a
 * Parcelable.
 */
package com.calnovo.baseapplication.common.domain.model

import android.os.Parcel
import android.os.Parcelable

class StorefrontBanners(var banners: List<BaseBanner>? = null) : BaseListEntity() {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    if (banners != null) {
      dest.writeInt(1)
      dest.writeInt(banners!!.size)
      // writeParcelable records each banner's class, so the reader needs a class loader to
      // recreate the concrete subclass.
      banners!!.forEach { banner -> dest.writeParcelable(banner, flags) }
    } else {
      dest.writeInt(0)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<StorefrontBanners> = object : Parcelable.Creator<StorefrontBanners> {
      override fun createFromParcel(source: Parcel): StorefrontBanners {
        var banners: ArrayList<BaseBanner>? = null
        if (source.readInt() != 0) {
          val size = source.readInt()
          banners = ArrayList(size)
          // Counts down from size, so a size of 3 reads three banners; a size of 0 leaves an empty
          // but non-null list.
          var i = size
          while (i != 0) {
            banners.add(source.readParcelable<BaseBanner>(StorefrontBanners::class.java.classLoader)!!)
            i--
          }
        }
        return StorefrontBanners(banners)
      }

      override fun newArray(size: Int): Array<StorefrontBanners?> = arrayOfNulls<StorefrontBanners>(size)
    }
  }
}
