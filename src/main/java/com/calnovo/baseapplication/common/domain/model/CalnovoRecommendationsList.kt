/*
 * Carries an optional list of recommendation IssueView entries as a CalnovoBaseList and lets it
 * cross an Android Parcel. The writer and the CREATOR share one layout: an int flag for null or
 * present, then the size, then each entry in list order. Reading must mirror that layout exactly,
 * or every later read from the same parcel is misaligned.
 */
package com.calnovo.baseapplication.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import app.core.base.common.presentation.issue.model.IssueView

class CalnovoRecommendationsList(var recommendations: List<IssueView>? = null) : CalnovoBaseList(), Parcelable {

    /**
     * Copied from recommendations when the object is built. A later reassignment of
     * recommendations does not refresh items.
     */
    override var items: List<CalnovoBaseRecyclerItem> = recommendations.orEmpty()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val recommendations = this.recommendations
        if (recommendations != null) {
            parcel.writeInt(1)
            parcel.writeInt(recommendations.size)
            recommendations.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            // A lone 0 marks a null list. No count follows it, so the reader stops after the flag.
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CalnovoRecommendationsList> {
        override fun createFromParcel(parcel: Parcel): CalnovoRecommendationsList {
            return CalnovoRecommendationsList(createRecommendationsList(parcel))
        }

        private fun createRecommendationsList(parcel: Parcel): MutableList<IssueView>? =
            if (parcel.readInt() != 0) {
                var numElements = parcel.readInt()
                val tempList = ArrayList<IssueView>(numElements).apply {
                    while (numElements != 0) {
                        numElements--
                        add(IssueView.createFromParcel(parcel))
                    }
                }
                tempList
            } else null

        /**
         * Required by Parcelable.Creator for typed arrays; each slot starts null.
         */
        override fun newArray(size: Int): Array<CalnovoRecommendationsList?> {
            return arrayOfNulls(size)
        }
    }

}
