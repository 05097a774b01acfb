/*
 * Holds a followable item's id, optional resource id and follow state, and carries them across
 * Android parcels; the creator reads the fields in exactly the order writeToParcel writes them.
 */
package com.calnovo.baseapplication.common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class FollowItemEntity(
  var id: String,
  var resourceId: Int? = null,
  var isFollowing: Boolean
) : Parcelable {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FollowItemEntity> = object : Parcelable.Creator<FollowItemEntity> {
      override fun createFromParcel(source: Parcel) = FollowItemEntity(
        source.readString().orEmpty(),
        if (source.readInt() != 0) source.readInt() else null,
        source.readInt() != 0)

      override fun newArray(size: Int): Array<FollowItemEntity?> = arrayOfNulls<FollowItemEntity>(size)
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    // A present resourceId is written as a 1 marker followed by the value; an absent one as a single 0
    if (resourceId != null) {
      dest.writeInt(1)
      dest.writeInt(resourceId!!)
    } else {
      dest.writeInt(0)
    }
    dest.writeInt((if (isFollowing) 1 else 0))
  }
}
