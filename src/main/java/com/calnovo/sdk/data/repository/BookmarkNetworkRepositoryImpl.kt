/*
 * Makes the bookmark calls to ReaderApi for the current user and this project. Each call is
 * wrapped in apiCall, and its response passes through validate. The user id is read from
 * UserRepository at each call rather than at construction, so whatever user is current at call
 * time is the one used.
 */
package com.calnovo.sdk.data.repository

import app.resources.network.util.apiCall
import com.calnovo.common.data.webservice.model.validate
import com.calnovo.sdk.data.webservice.ReaderApi
import com.calnovo.sdk.data.webservice.model.BookmarkDto
import com.calnovo.sdk.data.webservice.model.BookmarksRequestDto
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.domain.model.mapper.BookmarkConverter
import com.calnovo.sdk.domain.repository.BookmarkNetworkRepository
import com.calnovo.sdk.domain.repository.UserRepository
import java.util.Date

class BookmarkNetworkRepositoryImpl(
    private val api: ReaderApi,
    private val userRepository: UserRepository,
    private val projectId: Int
) : BookmarkNetworkRepository {

    /**
     * A null since sends null as the time; otherwise the date's epoch milliseconds are sent.
     */
    override suspend fun getBookmarks(since: Date?): List<BookmarkDto> =
        apiCall { api.getBookmarks(userRepository.userId, projectId, since?.time).validate() }

    override suspend fun putBookmarks(storyBookmarks: List<StoryBookmark>, pdfBookmarks: List<PdfBookmark>) {
        // Story bookmarks come first, then PDF bookmarks, all in one request; two empty lists
        // still send a request with an empty list.
        val bookmarks = storyBookmarks.map { BookmarkConverter.mapToDto(it) } + pdfBookmarks.map { BookmarkConverter.mapToDto(it) }
        apiCall { api.putBookmarks(BookmarksRequestDto(userRepository.userId, projectId, bookmarks = bookmarks)).validate() }
    }

    override suspend fun deleteBookmarks(fingerprints: List<String?>) {
        // Bookmarks are named by fingerprint, sent as the request's uuids.
        apiCall { api.deleteBookmarks(BookmarksRequestDto(userRepository.userId, projectId, uuids = fingerprints)).validate() }
    }
}
