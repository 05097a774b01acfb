package com.calnovo.sdk.data.database.entity

/**
 * Links a story to the PDF page it is printed on.
 */
class StoryPdfTable(val story: StoriesTable?, val page: PdfTable?)
