package com.calnovo.sdk.presentation.reader.model

import kotlinx.android.parcel.Parcelize

/**
 * A single story read on its own; the conversion box at its end offers its issue.
 */
@Parcelize
class ArticleViewItem(
    override val publicationId: Int,
    override val issueId: Int,
    override val storyId: Int,
    val articleName: String,
    val publicationName: String,
    val isFeaturedArticle: Boolean
) : BaseStoryViewItem()
