/*
 * Banner subtype carrying a title, action id, target resource and campaign code, parcelled through
 * its own Creator. Being a data class, its equals, hashCode and copy use just these four
 * constructor properties, so two instances that differ only in the inherited id or images still
 * compare equal.
 */
package com.calnovo.baseapplication.common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CampaignIssueListBannerEntity(var title: String? = null,
                                         var actionId: String? = null,
                                         var targetResource: String? = null,
                                         var campaignCode: String? = null):
    BaseBanner(),
    Parcelable {

    /**
     * Strings go out in the order createFromParcel passes them to the constructor; a null is
     * written and read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(actionId)
        writeString(targetResource)
        writeString(campaignCode)
    }

    class Creator : Parcelable.Creator<CampaignIssueListBannerEntity> {
        override fun createFromParcel(
            source: Parcel
        ): CampaignIssueListBannerEntity = CampaignIssueListBannerEntity(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<CampaignIssueListBannerEntity?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignIssueListBannerEntity> = Creator()
    }
}
