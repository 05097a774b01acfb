package com.calnovo.baseapplication.common.domain.model

import android.os.Parcelable

/**
 * A storefront row: its id, code, title and type as the server sent them. Each kind of row writes
 * its own items to a parcel.
 */
abstract class BaseListEntity : Parcelable {
    var id: Int = -1
    var code: String? = null
    var name: String? = null
    var type: String? = null

    override fun describeContents() = 0
}
