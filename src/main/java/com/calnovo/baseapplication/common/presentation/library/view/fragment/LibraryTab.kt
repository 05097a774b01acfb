/*
 * Wraps a LibraryTabId so that lists of tabs can be passed in fragment arguments. Only the enum
 * name is written to the parcel, and the tab is rebuilt from that name.
 */
package com.calnovo.baseapplication.common.presentation.library.view.fragment

import android.os.Parcel
import android.os.Parcelable

data class LibraryTab(val id: LibraryTabId) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LibraryTab> {
        /**
         * A missing name or an unknown name makes valueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): LibraryTab =
            LibraryTab(LibraryTabId.valueOf(parcel.readString().orEmpty()))

        override fun newArray(size: Int): Array<LibraryTab?> = arrayOfNulls(size)
    }
}
