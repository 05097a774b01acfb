/*
 * Holds an optional list of StoryEntity items for a list screen and serializes it to an Android
 * Parcel. The list is written as a presence flag, then a count, then each story written by
 * StoryEntity itself. CREATOR rebuilds it by reading the same fields in the same order, so null
 * and empty lists stay distinct.
 */
package com.calnovo.baseapplication.common.domain.model

import android.os.Parcel
import android.os.Parcelable

class CalnovoStoryList(var stories: List<StoryEntity>? = null) : CalnovoBaseList(), Parcelable {

    /**
     * A snapshot of stories taken at construction; reassigning stories does not update it.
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
            // Only the 0 flag is written, so createStoriesList returns null without reading a
            // count.
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CalnovoStoryList> {
        override fun createFromParcel(parcel: Parcel): CalnovoStoryList {
            return CalnovoStoryList(createStoriesList(parcel))
        }

        /**
         * Any nonzero flag means present. The loop then calls StoryEntity.CREATOR once per counted
         * entry, for example three times for a count of 3.
         */
        private fun createStoriesList(parcel: Parcel): MutableList<StoryEntity>? =
            if (parcel.readInt() != 0) {
                var numElements = parcel.readInt()
                val tempList = ArrayList<StoryEntity>(numElements).apply {
                    while (numElements != 0) {
                        numElements--
                        add(StoryEntity.CREATOR.createFromParcel(parcel))
                    }
                }
                tempList
            } else null

        override fun newArray(size: Int): Array<CalnovoStoryList?> {
            return arrayOfNulls(size)
        }
    }

}
