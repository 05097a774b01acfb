package app.ui.library.model

import app.library.model.IssueItem

/**
 * One issue row; the issue is a snapshot, so a changed download state makes a new entry.
 */
data class IssueListEntry(val issue: IssueItem, override val isSelected: Boolean = false) : LibraryListEntry() {
    override val issueId: Int
        get() = issue.issueId
}
