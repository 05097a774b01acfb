package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.entity.StoryPdfTable
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode

/**
 * The text reader's access to the issue's stories and to where the user left it.
 */
class HtmlReaderInteractor(
    private val databaseRepository: DatabaseRepository,
    val userRepository: UserRepository,
    val configurationRepository: ReaderConfigurationRepository
) {

    fun getStories(issueId: Int): List<StoriesTable> = databaseRepository.getStories(issueId)

    fun getStoryPdfs(issueId: Int): List<StoryPdfTable> = databaseRepository.getStoryPdfs(issueId)

    /**
     * Text mode keeps the story's id, as a story opened from the library passes it.
     */
    fun saveLastStoryRead(issueId: Int, storyId: Int) =
        databaseRepository.updateLastItemRead(issueId, storyId, ReadMode.TEXT.value)

    /**
     * page is 0-based; it is kept shifted by one, as the pages' reader reads it.
     */
    fun saveLastPageRead(issueId: Int, page: Int) =
        databaseRepository.updateLastItemRead(issueId, page + 1, ReadMode.PDF.value)
}
