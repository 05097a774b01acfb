package app.core.common.presentation.ui.story.model

import android.os.Parcelable
import app.core.base.common.presentation.issue.model.IssueView
import kotlinx.android.parcel.Parcelize

/**
 * An article as the featured, explore and search lists show it, with the issue it belongs to
 * (null for an article outside the newsstand's issues, opened from its URL).
 */
@Parcelize
data class Story(
    val id: Int,
    val title: String,
    val subtitle: String,
    val image: String,
    val excerpt: String?,
    val rootTitle: String?,
    val relatedIssue: IssueView?,
    val sectionName: String,
    val author: String,
    val category: String,
    val publicationKey: Int,
    val readingTime: Int?,
    val pageCount: Int?,
    val wordCount: Int?,
    val score: Double?,
    val timestamp: Long,
    val publicationDate: String? = null,
    val storyUrl: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val aspectRatio: Double? = null
) : Parcelable
