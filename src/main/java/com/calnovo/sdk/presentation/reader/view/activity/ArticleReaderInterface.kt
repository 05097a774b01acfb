package com.calnovo.sdk.presentation.reader.view.activity

/**
 * What a story read on its own asks of its screen: to show its issue, reading it when openReader.
 */
interface ArticleReaderInterface {
    fun clickOnNavigateToIssueProfile(openReader: Boolean)
}
