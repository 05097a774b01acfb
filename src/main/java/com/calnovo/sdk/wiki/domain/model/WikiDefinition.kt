package com.calnovo.sdk.wiki.domain.model

import com.calnovo.sdk.wiki.domain.interactor.WikiInteractorImpl

/**
 * The opening of the encyclopedia's or dictionary's entry for a word; definition is its HTML, null
 * when nothing was found.
 */
class WikiDefinition(
    val title: String,
    val definition: String?,
    val url: String,
    val isDisambiguation: Boolean,
    val source: WikiInteractorImpl.SourceType?
)
