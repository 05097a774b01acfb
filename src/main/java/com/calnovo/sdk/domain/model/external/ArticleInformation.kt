package com.calnovo.sdk.domain.model.external

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A story the user may read in full, opened on its own (from explore or a featured list).
 */
@Parcelize
data class ArticleInformation(
    val id: Int,
    val publicationId: Int,
    val issueId: Int,
    val title: String,
    val publicationName: String,
    val issueName: String,
    val issueCover: String?,
    val image: String?,
    val isFeaturedArticle: Boolean,
    var listId: String? = null
) : Parcelable
