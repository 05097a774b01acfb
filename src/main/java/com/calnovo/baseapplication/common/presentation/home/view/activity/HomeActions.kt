package com.calnovo.baseapplication.common.presentation.home.view.activity

/**
 * Home screen commands: open the storefront, the reader at an optional page or article, or the
 * library; show an error or a blocking progress indicator; and reload every tab.
 */
interface HomeActions {

    fun openStorefront()

    fun openReader(
        magazineId: Int,
        issueId: Int,
        pageNumber: Int?,
        articleId: Int?
    )

    fun goToLibrary()

    fun showUnexpectedError()

    fun reloadAllTabs()

    fun showBlockingProgress()

    fun hideBlockingProgress()
}
