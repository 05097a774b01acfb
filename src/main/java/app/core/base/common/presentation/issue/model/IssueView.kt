package app.core.base.common.presentation.issue.model

import android.os.Parcel
import android.os.Parcelable
import com.calnovo.baseapplication.common.domain.model.CalnovoBaseRecyclerItem

/**
 * An issue as the lists show it: ids, names and cover, the followed-item id when it comes from the
 * followed list, and whether it is selected in bulk mode.
 */
data class IssueView(
    override var issueId: Int,
    override var publicationId: Int,
    var issueName: String?,
    var coverImage: String?,
    var publicationName: String? = null,
    var followItemId: String? = null,
    var isSelected: Boolean = false
) : CalnovoBaseRecyclerItem(issueId, publicationId), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(issueId)
        parcel.writeInt(publicationId)
        parcel.writeString(issueName)
        parcel.writeString(coverImage)
        parcel.writeString(publicationName)
        parcel.writeString(followItemId)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<IssueView> {
        override fun createFromParcel(parcel: Parcel) = IssueView(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() == 1
        )

        override fun newArray(size: Int): Array<IssueView?> = arrayOfNulls(size)
    }
}
