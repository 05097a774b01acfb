package com.calnovo.sdk.domain.repository

import com.calnovo.sdk.data.webservice.model.BookmarkDto
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import java.util.Date

/**
 * The user's bookmarks on the server.
 */
interface BookmarkNetworkRepository {

    /**
     * The bookmarks changed since the date, all of them when it is null.
     */
    suspend fun getBookmarks(since: Date?): List<BookmarkDto>

    suspend fun putBookmarks(storyBookmarks: List<StoryBookmark>, pdfBookmarks: List<PdfBookmark>)

    suspend fun deleteBookmarks(fingerprints: List<String?>)
}
