/*
 * Finds the stories of one issue whose text contains a query. createSearchableContentFromIssue
 * picks the issue and empties the text cache; search then walks the issue's stories from the
 * database and reads each downloaded story's HTML file once as plain text. Both public methods
 * lock the instance, so a search never sees the issue half switched.
 */
package com.calnovo.sdk.domain.repository

import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.domain.model.external.TocResult
import com.calnovo.sdk.domain.model.external.TocStory
import org.jsoup.Jsoup

/**
 * Characters kept on each side of a match: a 5-character match at 100 gives the text from 40 to
 * 165.
 */
private const val SNIPPET_SIDE = 60

/**
 * Searches the text of the issue open in the reader, story by story, among the stories already
 * downloaded.
 */
class ReaderSearchRepository(
    private val databaseRepository: DatabaseRepository,
    private val fileSystemRepository: FileSystemRepository
) {

    private var issueId = 0
    private var publicationId = 0
    private val texts = mutableMapOf<Int, String>()

    @Synchronized
    fun createSearchableContentFromIssue(issueId: Int, publicationId: Int) {
        this.issueId = issueId
        this.publicationId = publicationId
        texts.clear()
    }

    /**
     * The stories whose text holds the query, ignoring case, each with the text around the first
     * match.
     */
    @Synchronized
    fun search(query: String): List<TocResult> {
        // Without this, an empty query would match every story at index 0.
        if (query.isBlank()) return emptyList()
        return databaseRepository.getStories(issueId).mapNotNull { story ->
            val text = textOf(story) ?: return@mapNotNull null
            val at = text.indexOf(query, ignoreCase = true)
            if (at < 0) null else TocResult(story.toTocStory(), snippet(text, at, query.length))
        }
    }

    /**
     * A missing file is not cached, so a story downloaded later is read by a later search.
     */
    private fun textOf(story: StoriesTable): String? = texts[story.storyId] ?: fileSystemRepository
        .getStoryFile(publicationId, issueId, story.storyId)
        .takeIf { it.exists() }
        ?.let { Jsoup.parse(it, "UTF-8").text() }
        ?.also { texts[story.storyId] = it }

    private fun snippet(text: String, at: Int, length: Int): String {
        val start = (at - SNIPPET_SIDE).coerceAtLeast(0)
        val end = (at + length + SNIPPET_SIDE).coerceAtMost(text.length)
        return text.substring(start, end)
    }
}

fun StoriesTable.toTocStory() = TocStory(storyId, title.orEmpty(), section.orEmpty(), pageIndex, pageRange.orEmpty(), thumbnail.orEmpty())
