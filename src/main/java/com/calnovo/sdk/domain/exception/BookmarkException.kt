package com.calnovo.sdk.domain.exception

import com.calnovo.sdk.data.webservice.model.BookmarkDto

/**
 * A bookmark from the server that could not be read.
 */
class BookmarkException(bookmarkDto: BookmarkDto) :
    Exception("Invalid ${bookmarkDto.type} bookmark ${bookmarkDto.uuid}")
