/*
 * Turns database rows into the reader's list items (cover, story, ad and thank-you) with the
 * issue's publication and issue ids attached to each. Cover items get a local file path inside the
 * issue directory. Story items look up their PDF page in the story-to-PDF link list. The two
 * ad-list methods split a story's ads by comparing each ad's index with the story's index. The
 * only state the class holds is the file system repository.
 */
package com.calnovo.sdk.presentation.reader.util

import com.calnovo.sdk.data.database.entity.AdsTable
import com.calnovo.sdk.data.database.entity.PdfTable
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.entity.StoryPdfTable
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.CoverImageViewItem
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.model.ThankYouViewItem

import java.io.File
import java.net.URL

class StoryViewItemCreator(private val fileSystemRepository: FileSystemRepository) {

    /**
     * Joins the issue directory with the file name the repository derives from the URL; URL(...)
     * throws MalformedURLException when the cover string is not a valid URL.
     */
    private val getLocalCoverImagePath: (coverImageUrl: String, issueInfo: IssueInformation) -> String = { coverImageUrl, issueInfo ->
        File(fileSystemRepository.getIssueDir(issueInfo.publicationId, issueInfo.issueId), fileSystemRepository.getFileNameFromUrl(URL(coverImageUrl))).toString()
    }

    /**
     * Matches on the story's row id (StoriesTable.id), not storyId, and takes the first link
     * found; it yields null when no link matches or the matching link has no page.
     */
    private fun getStoryPageTableById(id: Int, storyPdfs: List<StoryPdfTable>): PdfTable? {
        return storyPdfs.firstOrNull {
            it.story?.id == id
        }?.page
    }

    /**
     * Path and URL come from the same issue coverImage string, so a cover item is built only for
     * rows whose issue has a parseable cover URL.
     */
    val createCoverViewItem: (issueInfo: IssueInformation, storyTable: StoriesTable) -> BaseStoryViewItem =
        { issueInfo, storyTable ->
            CoverImageViewItem(
                issueInfo.publicationId,
                issueInfo.issueId,
                coverImagePath = getLocalCoverImagePath(storyTable.issue.coverImage, issueInfo),
                coverImageUrl = storyTable.issue.coverImage
            )
        }

    val createAdViewItem: (issueInfo: IssueInformation, storyTable: StoriesTable, ads: AdsTable) -> BaseStoryViewItem =
        { issueInfo, storyTable, ads ->
            StoryAdViewItem(
                issueInfo.publicationId,
                issueInfo.issueId,
                storyTable.storyId,
                ads.adId,
                ads.id,
                ads.index,
                ads.url,
                ads.folio
            )
        }

    /**
     * When no PDF link is found, the page index and page id are passed as null; the orientation
     * flag is passed through unchanged.
     */
    val createStoryViewItem: (issueInfo: IssueInformation, storyTable: StoriesTable, storiesPdfsTable: List<StoryPdfTable>, currentOrientation: Boolean) -> BaseStoryViewItem =
        { issueInfo, storyTable, storiesPdfsTable, currentOrientation ->
            val pdfPage = getStoryPageTableById(storyTable.id, storiesPdfsTable)
            StoryViewItem(
                issueInfo.publicationId,
                issueInfo.issueId,
                storyTable.storyId,
                storyTable.id,
                pdfPage?.index,
                pdfPage?.id,
                currentOrientation,
                storyTable.index,
                storyTable.thumbnail,
                storyTable.title
            )
        }

    val createThankYouViewItem: (issueInfo: IssueInformation) -> BaseStoryViewItem =
        { issueInfo ->
            ThankYouViewItem(issueInfo.publicationId, issueInfo.issueId)
        }

    /**
     * Keeps only ads whose index is strictly below the story's index, in the order of the ads
     * list; a null ads list gives an empty list.
     */
    fun createBeforeAdViewItemList(issueInfo: IssueInformation, storyTable: StoriesTable): List<BaseStoryViewItem> {
        val items = mutableListOf<BaseStoryViewItem>()
        storyTable.ads?.let { adList ->
            adList.forEach {
                if (it.index < storyTable.index) {
                    items.add(createAdViewItem(issueInfo, storyTable, it))
                }
            }
        }
        return items
    }

    /**
     * Keeps only ads whose index is strictly above the story's index, so an ad with an equal index
     * appears in neither list: for story index 3 and ads 1, 3 and 5, the before list holds 1, this
     * list holds 5, and 3 is dropped.
     */
    fun createAfterAdViewItemList(issueInfo: IssueInformation, storyTable: StoriesTable): List<BaseStoryViewItem> {
        val items = mutableListOf<BaseStoryViewItem>()
        storyTable.ads?.let { adList ->
            adList.forEach {
                if (it.index > storyTable.index) {
                    items.add(createAdViewItem(issueInfo, storyTable, it))
                }
            }
        }
        return items
    }
}
