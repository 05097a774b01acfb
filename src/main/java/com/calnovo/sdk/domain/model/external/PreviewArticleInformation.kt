package com.calnovo.sdk.domain.model.external

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A story the user may only preview: its opening, then an offer to unlock the issue.
 */
@Parcelize
data class PreviewArticleInformation(
    val id: Int,
    val publicationId: Int,
    val issueId: Int,
    val title: String,
    val publicationName: String,
    val issueName: String,
    val image: String?,
    var listId: String? = null
) : Parcelable
