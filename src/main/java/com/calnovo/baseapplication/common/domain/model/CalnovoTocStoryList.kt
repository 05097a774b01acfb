/*
 * Wraps an optional list of table-of-contents stories, held as TocStoryEntity, so a list view can
 * use them as a CalnovoBaseList, and lets them cross a Parcel. writeToParcel writes a flag, then
 * the size, then each entry. createStoriesList reads those values back in the same sequence, so a
 * list of one comes back as one entry and a null list comes back as null.
 */
package com.calnovo.baseapplication.common.domain.model

import android.os.Parcel
import android.os.Parcelable

class CalnovoTocStoryList(var stories: List<TocStoryEntity>? = null) : CalnovoBaseList(), Parcelable {

    /**
     * Fixed from stories at construction; changing stories afterwards does not affect items.
     */
    override var items: List<CalnovoBaseRecyclerItem> = stories.orEmpty()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val stories = this.stories
        if (stories != null) {
            parcel.writeInt(1)
            parcel.writeInt(stories.size)
            stories.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            // Without a count after this flag, the reader must check the flag before reading
            // anything else.
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CalnovoTocStoryList> {
        override fun createFromParcel(parcel: Parcel): CalnovoTocStoryList {
            return CalnovoTocStoryList(createStoriesList(parcel))
        }

        private fun createStoriesList(parcel: Parcel): MutableList<TocStoryEntity>? =
                if (parcel.readInt() != 0) {
                    // Sizes the list and counts down to zero, delegating each element to
                    // TocStoryEntity.CREATOR.
                    var numElements = parcel.readInt()
                    val tempList = ArrayList<TocStoryEntity>(numElements).apply {
                        while (numElements != 0) {
                            numElements--
                            add(TocStoryEntity.CREATOR.createFromParcel(parcel))
                        }
                    }
                    tempList
                } else null

        /**
         * Parcelable.Creator needs this to build typed arrays of nulls.
         */
        override fun newArray(size: Int): Array<CalnovoTocStoryList?> {
            return arrayOfNulls(size)
        }
    }

}
