/*
 * Wraps an optional list of IssueView entries as a CalnovoBaseList and moves it through an Android
 * Parcel. writeToParcel emits a presence flag, a count and then each entry, and the CREATOR reads
 * back the same sequence in the same order. A null list therefore returns as null, and an empty
 * list returns as an empty list.
 */
package com.calnovo.baseapplication.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import app.core.base.common.presentation.issue.model.IssueView

class CalnovoIssueList(var issues: List<IssueView>? = null) : CalnovoBaseList(), Parcelable {

    /**
     * Set once at construction, so assigning issues later leaves items unchanged.
     */
    override var items: List<CalnovoBaseRecyclerItem> = issues.orEmpty()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val issues = this.issues
        if (issues != null) {
            // For two issues the parcel holds 1, then 2, then both entries. createIssuesList must
            // read them in exactly this order.
            parcel.writeInt(1)
            parcel.writeInt(issues.size)
            issues.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CalnovoIssueList> {
        override fun createFromParcel(parcel: Parcel) =
                CalnovoIssueList(createIssuesList(parcel))

        private fun createIssuesList(parcel: Parcel): MutableList<IssueView>? =
                if (parcel.readInt() != 0) {
                    var numElements = parcel.readInt()
                    val tempList = ArrayList<IssueView>(numElements).apply {
                        // Reads one IssueView per remaining count, so it consumes exactly what
                        // writeToParcel wrote.
                        while (numElements != 0) {
                            numElements--
                            add(IssueView.createFromParcel(parcel))
                        }
                    }
                    tempList
                } else null

        override fun newArray(size: Int): Array<CalnovoIssueList?> {
            return arrayOfNulls(size)
        }
    }

}
