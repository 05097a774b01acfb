/*
 * A banner naming an optional target resource, target key and campaign code that can pass between
 * Android components as a Parcelable.
 */
package com.calnovo.baseapplication.common.domain.model

import android.os.Parcel
import android.os.Parcelable

class ProductBannerEntity(var targetResource: String? = null, var targetKey: String? = null,
  var campaignCode: String? = null) : BaseBanner(),
  Parcelable {

  /**
   * targetResource is written before targetKey, then campaignCode, and the creator reads them back
   * in that same order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(targetResource)
    dest.writeString(targetKey)
    dest.writeString(campaignCode)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ProductBannerEntity> = object : Parcelable.Creator<ProductBannerEntity> {
      // Kotlin evaluates constructor arguments left to right, so the three reads fill
      // targetResource, targetKey and campaignCode in the same order the strings sit in the
      // parcel.
      override fun createFromParcel(source: Parcel): ProductBannerEntity = ProductBannerEntity(source.readString(),
          source.readString(), source.readString())

      override fun newArray(size: Int): Array<ProductBannerEntity?> = arrayOfNulls<ProductBannerEntity>(size)
    }
  }
}
