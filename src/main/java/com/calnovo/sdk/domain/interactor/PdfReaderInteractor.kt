package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.data.database.entity.PdfTable
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import java.io.File

/**
 * The pages' reader's access to the issue's pages, the stories printed on them and where the user
 * left it.
 */
class PdfReaderInteractor(
    private val databaseRepository: DatabaseRepository,
    private val fileSystemRepository: FileSystemRepository,
    val userRepository: UserRepository,
    val configurationRepository: ReaderConfigurationRepository
) {

    fun getPages(issueId: Int): List<PdfTable> = databaseRepository.getPdfPages(issueId)

    /**
     * The stories printed on the 0-based page, in reading order.
     */
    fun getStoriesOnPage(issueId: Int, page: Int): List<StoriesTable> =
        databaseRepository.getStoryPdfs(issueId).filter { it.page?.index == page }.mapNotNull { it.story }
            .sortedBy { it.index }

    fun getThumbnailFile(publicationId: Int, issueId: Int, page: Int): File =
        fileSystemRepository.getPdfThumbnailFile(publicationId, issueId, page)

    /**
     * page is 0-based; it is kept shifted by one, as the reader reads it back.
     */
    fun saveLastPageRead(issueId: Int, page: Int) =
        databaseRepository.updateLastItemRead(issueId, page + 1, ReadMode.PDF.value)

    fun saveLastStoryRead(issueId: Int, storyId: Int) =
        databaseRepository.updateLastItemRead(issueId, storyId, ReadMode.TEXT.value)
}
