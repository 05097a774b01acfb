package app.core.base.presentation.library.model.items

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Orders of the library lists; the value is what the preferences store.
 */
sealed class LibrarySortType(val value: Int) : Parcelable {
    /** Latest added first. */
    @Parcelize
    object SortByDate : LibrarySortType(0)

    /** By publication and issue name. */
    @Parcelize
    object SortByTitle : LibrarySortType(1)

    /** Grouped by publication, latest published first. */
    @Parcelize
    object SortByPublication : LibrarySortType(2)

    companion object {
        fun fromValue(value: Int): LibrarySortType = when (value) {
            SortByTitle.value -> SortByTitle
            SortByPublication.value -> SortByPublication
            else -> SortByDate
        }
    }
}
