/*
 * Turns search results into the app's view models: publications into IssueView and stories into
 * Story. Both functions keep the input order and give one output per input, so an empty list maps
 * to an empty list.
 */
package com.calnovo.baseapplication.common.domain.mapper

import app.core.base.common.presentation.issue.model.IssueView
import app.core.common.presentation.ui.story.model.Story
import com.calnovo.api.webservice.model.response.SearchPublicationDto
import com.calnovo.api.webservice.model.response.SearchStoryDto

/**
 * Each publication found is shown through its latest issue.
 */
fun mapSearchPublications(publications: List<SearchPublicationDto>): List<IssueView> =
    publications.map {
        // Arguments go by position: the latest issue's id, the publication id, the issue name, the
        // cover, then the publication name. The order must match IssueView's constructor.
        IssueView(
            it.latestIssue.id,
            it.id,
            it.latestIssue.name,
            it.latestIssue.coverImage,
            it.name
        )
    }

/**
 * Each story found keeps the issue it belongs to, which opens it in the reader.
 */
fun mapSearchStories(stories: List<SearchStoryDto>): List<Story> =
    stories.map {
        // Fields missing from the search result are filled with empty strings, nulls and a
        // timestamp of 0. A null image becomes an empty string. relatedIssue gets no cover, and
        // publicationKey repeats the publication id.
        Story(
            id = it.id,
            title = it.title,
            subtitle = "",
            image = it.image.orEmpty(),
            excerpt = it.excerpt,
            rootTitle = null,
            relatedIssue = IssueView(it.issueId, it.publicationId, it.issueName, null, it.publicationName),
            sectionName = "",
            author = "",
            category = "",
            publicationKey = it.publicationId,
            readingTime = null,
            pageCount = null,
            wordCount = null,
            score = null,
            timestamp = 0
        )
    }
