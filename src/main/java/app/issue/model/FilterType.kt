package app.issue.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * What an issue list can be filtered by.
 */
@Parcelize
enum class FilterType : Parcelable {
    Category,
    Language
}
