/*
 * Table-of-contents story item that round-trips through an Android Parcel. Each nullable number is
 * stored behind an int presence flag, so writeToParcel and createFromParcel must agree on both the
 * field order and the flag layout.
 */
package com.calnovo.baseapplication.common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TocStoryEntity(
        val id: Int,
        val title: String,
        val section: String,
        val excerpt: String,
        val imageLandscape: String,
        val imagePortrait: String,
        val readingTime: String?,
        val width: Int? = 0,
        val height: Int? = 0,
        val aspectRatio: Double? = 0.0,
        override var issueId: Int = 0,
        override var publicationId: Int = 0
) : CalnovoBaseRecyclerItem(issueId, publicationId), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(title)
            writeString(section)
            writeString(excerpt)
            writeString(imageLandscape)
            writeString(imagePortrait)
            // readingTime may be null, and it is read back without an assertion, so null survives
            // the round trip.
            writeString(readingTime)
            // Writes flag 1 followed by the value, or flag 0 alone. For example, a width of 640
            // writes 1 then 640, while a null width writes only 0.
            if (width != null) {
                writeInt(1)
                writeInt(width)
            } else {
                writeInt(0)
            }
            if (height != null) {
                writeInt(1)
                writeInt(height)
            } else {
                writeInt(0)
            }
            if (aspectRatio != null) {
                writeInt(1)
                writeDouble(aspectRatio)
            } else {
                writeInt(0)
            }
            // The ids come after all the optional fields, so they are read last and in the same
            // order.
            writeInt(issueId)
            writeInt(publicationId)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TocStoryEntity> = object : Parcelable.Creator<TocStoryEntity> {
            // Reads in write order, with the six leading strings asserted non-null. For each
            // optional number it reads the flag first and reads the value only when the flag is
            // nonzero, so a null consumes a single int.
            override fun createFromParcel(source: Parcel): TocStoryEntity = TocStoryEntity(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    if (source.readInt() != 0) source.readInt() else null,
                    if (source.readInt() != 0) source.readInt() else null,
                    if (source.readInt() != 0) source.readDouble() else null,
                    source.readInt(),
                    source.readInt()
            )
            override fun newArray(size: Int): Array<TocStoryEntity?> = arrayOfNulls(size)
        }
    }
}
