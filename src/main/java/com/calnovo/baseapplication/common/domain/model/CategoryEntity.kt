/*
 * Immutable category record with an integer id, a name and an image string, made Parcelable by
 * hand.
 */
package com.calnovo.baseapplication.common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CategoryEntity(
    val id: Int,
    val name: String,
    val image: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
        writeString(image)
    }

    class Creator : Parcelable.Creator<CategoryEntity> {
        /**
         * writeToParcel writes non-null name and image, so the !! holds for its own parcels; a
         * null at either of those positions throws NullPointerException.
         */
        override fun createFromParcel(source: Parcel): CategoryEntity = CategoryEntity(
            source.readInt(),
            source.readString()!!,
            source.readString()!!
        )
        override fun newArray(size: Int): Array<CategoryEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryEntity> = Creator()
    }
}
