package com.calnovo.baseapplication.common.presentation.library.view.fragment

import android.annotation.SuppressLint
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import com.audiencemedia.app2189.R

// Set while the search view has just been expanded, so the initial empty query does not trigger filtering.
private var searchViewJustExpanded = false

/**
 * A null menu or a missing item is skipped, so calling this before the menu exists does nothing.
 */
private fun changeVisibilityMenuOptionsForSearch(visible: Boolean, menu: Menu?) {
    menu?.let {
        val editAction = it.findItem(R.id.edit_action)
        val filterAction = it.findItem(R.id.filter_action)
        editAction?.isVisible = visible
        filterAction?.isVisible = visible
    }
}

@SuppressLint("RestrictedApi")
fun SearchView.initializeForLibrary(
    menu: Menu?,
    queryHintId: Int,
    filterFunc: (query: String) -> Unit,
    librarySearchViewActionsListener: LibrarySearchViewActionsListener,
) {
    val searchAction = menu?.findItem(R.id.search_action)
    this.queryHint = this.context.getString(queryHintId)

    this.setMaxWidth(Integer.MAX_VALUE)
    this.setOnQueryTextListener(
        object : SearchView.OnQueryTextListener {

            // Returning true marks the change as handled. Only the empty query sent on expanding
            // is skipped; the first text typed, and every later change, is filtered.
            override fun onQueryTextChange(text: String) = true.also {
                if (!searchViewJustExpanded || text.isNotEmpty()) {
                    filterFunc(text)
                }

                searchViewJustExpanded = false
            }

            // Returning false leaves submit to the default SearchView handling; filtering already
            // happens as text changes.
            override fun onQueryTextSubmit(query: String?): Boolean = false
        }
    )
    searchAction?.setOnActionExpandListener(
        object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                // Set before hiding other options so the empty query sent on expansion is ignored.
                searchViewJustExpanded = true
                changeVisibilityMenuOptionsForSearch(visible = false, menu = menu)

                return true
            }

            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                // Cleared so the next expansion starts from a known state, even if no text was
                // typed.
                searchViewJustExpanded = false
                changeVisibilityMenuOptionsForSearch(visible = true, menu = menu)
                librarySearchViewActionsListener.onLibrarySearchViewCollapsed()

                return true
            }
        }
    )
}
