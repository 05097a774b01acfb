package com.calnovo.baseapplication.common.presentation.issue.model

import android.os.Parcelable
import app.issue.model.FilterType
import kotlinx.android.parcel.Parcelize

/**
 * One value of a filter, e.g. the language "en" shown as "English". The value with id "Default"
 * applies no filter.
 */
@Parcelize
data class FilterOption(val type: FilterType, val value: Value) : Parcelable {

    @Parcelize
    data class Value(val id: String, val displayName: String) : Parcelable

    companion object {
        const val DEFAULT_ID = "Default"
    }
}
