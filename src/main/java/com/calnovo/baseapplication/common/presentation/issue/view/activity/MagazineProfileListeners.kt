package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import app.core.base.common.presentation.issue.model.IssueView
import app.presentation.model.IssueDetailView
import com.calnovo.baseapplication.common.domain.model.CategoryEntity
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueStatus

/**
 * Opens the issue list of the profile's category.
 */
class CategoryClickListener(
    private val issueDetailView: IssueDetailView,
    private val category: CategoryEntity?,
    private val activity: MagazineProfileActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        category?.let {
            activity.presenter.openIssueCategory(
                it.id, it.name, issueDetailView.issueId.toString(), issueDetailView.publicationId.toString()
            )
        }
    }
}

/**
 * Opens the more-info screen of the issue the profile was opened with.
 */
class MoreButtonListener(private val issueView: IssueView, private val activity: MagazineProfileActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.presenter.openIssueMoreInfo(issueView.publicationId, issueView.issueId)
    }
}

/**
 * The single-issue button (its label and state as rendered): read, add to library or buy, as the
 * presenter decides from the issue's entitlement.
 */
class SingleIssueClickListener(
    val title: String,
    private val activity: MagazineProfileActivity,
    val status: IssueStatus.Purchase
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.presenter.onClickSingleIssueButton(false)
    }
}

/**
 * Once the text view is laid out, cuts a text longer than maxLines to maxLines ending in
 * expandText; a tap on it then shows the full text kept in the view's tag.
 */
class TextResizeListener(
    private val activity: MagazineProfileActivity,
    private val textView: TextView,
    private val maxLines: Int,
    private val expandText: String
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val layout = textView.layout ?: return
        textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (activity.isFinishing || maxLines <= 0 || textView.lineCount <= maxLines) return
        val end = (layout.getLineEnd(maxLines - 1) - expandText.length).coerceAtLeast(0)
        textView.text = "${textView.text.subSequence(0, end)}$expandText"
        textView.setOnClickListener {
            textView.text = textView.tag as? CharSequence
            textView.setOnClickListener(null)
        }
    }
}
