/*
 * Names the four library tabs and makes each tab parcelable by writing the name of its constant.
 * Reading a tab back needs that same name to still exist.
 */
package com.calnovo.baseapplication.common.presentation.library.view.fragment

import android.os.Parcel
import android.os.Parcelable

enum class LibraryTabId : Parcelable {
    ISSUES,
    BOOKMARKS,
    DOWNLOADED,
    ARCHIVED, ;

    /**
     * The name is written rather than the ordinal, so reordering the constants does not change
     * which tab is read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LibraryTabId> {
        override fun createFromParcel(parcel: Parcel): LibraryTabId =
            LibraryTabId.valueOf(parcel.readString().orEmpty())

        override fun newArray(size: Int): Array<LibraryTabId?> = arrayOfNulls(size)
    }
}
