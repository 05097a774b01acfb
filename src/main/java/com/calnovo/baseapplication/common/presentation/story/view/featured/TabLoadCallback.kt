/*
 * Reports whether loading a given tab succeeded or failed, passing that tab back.
 */
package com.calnovo.baseapplication.common.presentation.story.view.featured

import app.shared.mobile.common.core.articles.model.ArticlesTab

interface TabLoadCallback {
    fun onSuccess(tab: ArticlesTab)
    fun onFailure(tab: ArticlesTab)
}
