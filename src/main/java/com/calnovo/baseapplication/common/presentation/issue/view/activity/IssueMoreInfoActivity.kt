/*
 * Shows extra details of the issue passed in the intent. After injection, the toolbar takes the
 * publication name. Each detail line shows its text or is hidden when empty, and one row is
 * inflated per category. A category tap tracks the click and then opens that category through the
 * presenter, and the screen view is tracked at the end of onCreate.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.os.Bundle
import android.widget.TextView
import app.activity.base.BaseActivity
import app.di.purchaseconfirmation.DaggerIssueMoreInfoComponent
import app.issue.contract.IssueMoreInfoContract
import app.presentation.model.IssueDetailView
import app.resources.hide
import app.ui.binding.ActivityIssueMoreInfoBinding
import javax.inject.Inject

/**
 * More about an issue and its publication: description, publisher, frequency, language, country,
 * and its categories, each opening that category's list.
 */
class IssueMoreInfoActivity : BaseActivity() {

    @Inject
    public override lateinit var presenter: IssueMoreInfoContract

    private lateinit var binding: ActivityIssueMoreInfoBinding

    /**
     * Read lazily and asserted non-null: an intent without this extra throws on first use, which
     * is the toolbar title in onCreate.
     */
    private val issueDetail: IssueDetailView by lazy { intent.getParcelableExtra<IssueDetailView>("COVER_EXTRA_ISSUE_DETAIL")!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before anything reads presenter, which is lateinit and would throw if
        // read earlier.
        DaggerIssueMoreInfoComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
            .inject(this)
        binding = ActivityIssueMoreInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding.toolbar) {
            setAsSupportActionBar(this@IssueMoreInfoActivity)
            enableHomeButton(true)
            setTitleText(issueDetail.publicationName)
        }
        showDetails()
        presenter.trackScreen(issueDetail.publicationId.toString(), issueDetail.issueId.toString())
    }

    private fun showDetails() = with(issueDetail) {
        show(binding.description, issueDescription)
        show(binding.publisher, publisher)
        show(binding.frequency, frequency)
        show(binding.language, language)
        show(binding.country, country)
        categories.forEach { category ->
            val view = layoutInflater.inflate(android.R.layout.simple_list_item_1, binding.categories, false) as TextView
            view.text = category.name
            view.setOnClickListener {
                presenter.trackEventClickCategoryIssueProfile(publicationId.toString(), issueId.toString(), category.id.toString())
                presenter.navigateToIssueCategory(category.id, category.name)
            }
            binding.categories.addView(view)
        }
    }

    /**
     * A detail the issue lacks hides its line.
     */
    private fun show(view: TextView, text: String?) {
        if (text.isNullOrEmpty()) view.hide() else view.text = text
    }
}
