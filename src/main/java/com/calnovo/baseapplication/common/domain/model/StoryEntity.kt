/*
 * Story list item that can be written to an Android Parcel and rebuilt from one. A Parcel stores
 * values without names, so writeToParcel and CREATOR must handle the ten fields in the same order
 * and with the same types.
 */
package com.calnovo.baseapplication.common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class StoryEntity(
        var id: Int = 0,
        var section: String = "",
        var title: String = "",
        var excerpt: String = "",
        var publication: String = "",
        var issue: String = "",
        var thumbnail: String = "",
        var readingTime: Int = 0,
        override var issueId: Int = 0,
        override var publicationId: Int = 0
) : CalnovoBaseRecyclerItem(issueId, publicationId), Parcelable {

    /**
     * Writes every field in constructor order, ending with the overridden issue and publication
     * ids.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(section)
            writeString(title)
            writeString(excerpt)
            writeString(publication)
            writeString(issue)
            writeString(thumbnail)
            writeInt(readingTime)
            writeInt(issueId)
            writeInt(publicationId)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryEntity> = object : Parcelable.Creator<StoryEntity> {
            // Reads the values back in the order they were written. Each string is asserted
            // non-null, so a parcel that holds a null string throws.
            override fun createFromParcel(source: Parcel): StoryEntity = StoryEntity(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readInt(),
                    source.readInt()
            )
            // Used to create typed arrays, and every slot starts as null.
            override fun newArray(size: Int): Array<StoryEntity?> = arrayOfNulls(size)
        }
    }
}
