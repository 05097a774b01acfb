/*
 * A banner with an optional title, action id and target resource that can pass between Android
 * components as a Parcelable.
 */
package com.calnovo.baseapplication.common.domain.model

import android.os.Parcel
import android.os.Parcelable

class IssueListBannerEntity(var title: String? = null, var actionId: String? = null,
  var targetResource: String? = null) : BaseBanner(), Parcelable {

  /**
   * Writes the three strings in the order the creator reads them back; a null field is written and
   * read back as null.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    dest.writeString(actionId)
    dest.writeString(targetResource)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<IssueListBannerEntity> = object : Parcelable.Creator<IssueListBannerEntity> {
      override fun createFromParcel(source: Parcel): IssueListBannerEntity = IssueListBannerEntity(source.readString(),
          source.readString(), source.readString())

      override fun newArray(size: Int): Array<IssueListBannerEntity?> = arrayOfNulls<IssueListBannerEntity>(size)
    }
  }
}
