/*
 * Holds one table-of-contents entry for display and lets it travel in a Bundle through
 * hand-written Parcelable code. writeToParcel and createFromParcel must keep the same field order,
 * or values are read into the wrong fields.
 */
package com.calnovo.sdk.presentation.reader.view.custom.toc.model

import android.os.Parcel
import android.os.Parcelable

data class TocStoryView(
    val storyId: Int,
    val title: String,
    val section: String,
    val firstPage: Int?,
    val pageRange: String,
    val thumbnail: String,
    val query: String? = null,
    val plainText: String? = null
) : Parcelable {

    /**
     * Fields are written in constructor order. firstPage is preceded by a presence int, so null
     * survives the parcel: null writes only 0, while 12 writes 1 and then 12.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(storyId)
        parcel.writeString(title)
        parcel.writeString(section)
        // Presence flag followed by the value when the first page is set
        if (firstPage != null) {
            parcel.writeInt(1)
            parcel.writeInt(firstPage)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(pageRange)
        parcel.writeString(thumbnail)
        parcel.writeString(query)
        parcel.writeString(plainText)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TocStoryView> {

        /**
         * Reads in the exact write order. The four non-null strings are asserted with !!, so a
         * parcel holding null there throws. query and plainText stay nullable.
         */
        override fun createFromParcel(parcel: Parcel): TocStoryView = TocStoryView(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<TocStoryView?> = arrayOfNulls(size)
    }
}
