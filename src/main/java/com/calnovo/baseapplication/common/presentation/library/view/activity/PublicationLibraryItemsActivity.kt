/*
 * Shows a library fragment for one publication and a bottom sheet of actions for each issue.
 * onCreate reads the title, an optional publication id and an optional tab id from the intent,
 * builds a one-tab fragment from them, sets up the bottom sheet, and then attaches the fragment.
 * When setupBottomSheetElements is called for an issue, the cover layer and the sheet appear.
 * Element clicks close the sheet and pass the action to the fragment, while the archive toggle
 * arrives through onElementEnabled instead. Sheet callbacks use libraryFragment, so they rely on
 * onCreate having set it.
 */
package com.calnovo.baseapplication.common.presentation.library.view.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import app.library.callback.BottomSheetView
import app.resources.hide
import app.resources.show
import com.calnovo.core.presentation.mvp.contract.MvpView
import app.ui.binding.ActivityPublicationItemsBinding
import com.audiencemedia.app2189.R
import app.activity.base.BaseActivity
import com.calnovo.baseapplication.common.presentation.common.view.custom.BottomSheetManager
import com.calnovo.baseapplication.common.presentation.common.view.custom.CalnovoBottomSheetElement
import com.calnovo.baseapplication.common.presentation.library.view.fragment.LibraryFragment
import com.calnovo.baseapplication.common.presentation.library.view.fragment.newInstanceOfLibraryFragment
import com.calnovo.baseapplication.common.presentation.library.view.fragment.LibraryTab
import com.calnovo.baseapplication.common.presentation.library.view.fragment.LibraryTabId
import com.calnovo.common.presentation.view.CalnovoToolbar
import app.library.model.IssueItem

class PublicationLibraryItemsActivity : BaseActivity(),
    BottomSheetView,
    CalnovoBottomSheetElement.ElementClickListener,
    CalnovoBottomSheetElement.ElementEnabledListener {

    private lateinit var publicationListItemsActivity: ActivityPublicationItemsBinding
    private lateinit var libraryFragment: LibraryFragment
    private var bottomSheetManager: BottomSheetManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        publicationListItemsActivity = ActivityPublicationItemsBinding.inflate(layoutInflater)
        setContentView(publicationListItemsActivity.root)

        val publicationTitle = intent.getStringExtra("EXTRA_PUBLICATION_TITLE")
        publicationTitle?.let {
            setToolbar(it)
        }

        // The hasExtra check makes a missing extra give null rather than the -1 default, so the
        // fragment gets null when no id was passed.
        val publicationId = if (intent.hasExtra("EXTRA_PUBLICATION_ID")) {
            intent.getIntExtra("EXTRA_PUBLICATION_ID", -1)
        } else {
            null
        }

        val tabId = intent.getParcelableExtra<LibraryTabId>("LIBRARY_TAB_ID_EXTRA")
        // Only one tab is ever built here; without a tab id extra it falls back to ISSUES.
        val libraryFragmentTabs = if (tabId != null) {
            listOf(LibraryTab(tabId))
        } else {
            listOf(LibraryTab(LibraryTabId.ISSUES))
        }

        libraryFragment = newInstanceOfLibraryFragment(libraryFragmentTabs, publicationId)

        // The sheet manager exists before the fragment transaction is committed.
        initializeBottomSheet()

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, libraryFragment)
            .commit()
    }

    private fun initializeBottomSheet() {
        bottomSheetManager = BottomSheetManager(this, publicationListItemsActivity.zbsBottomSheet)
        bottomSheetManager?.initializeBottomSheet()
        // Tapping the cover layer behind the sheet dismisses the sheet.
        publicationListItemsActivity.llCoverForBottomSheet.setOnClickListener { hideBottomSheet() }
    }

    private fun setToolbar(title: String) {
        (findViewById<View>(R.id.toolbar) as? CalnovoToolbar)?.apply {
            attachToActivity(this@PublicationLibraryItemsActivity)
            setShowBackButton(true)
            setTitleVisible(true)
            setTitleText(title)
        }
    }

    /**
     * This activity supplies no presenter of its own.
     */
    override val presenter: MvpView? = null

    override fun setupBottomSheetElements(issueItem: IssueItem) {
        // The cover is shown before the sheet so that taps outside the sheet reach its click
        // listener and close it.
        publicationListItemsActivity.llCoverForBottomSheet.show()
        bottomSheetManager?.setupBottomSheet(this, this, issueItem)
        bottomSheetManager?.showBottomSheet()
    }

    override fun hideBottomSheet() {
        publicationListItemsActivity.llCoverForBottomSheet.hide()
        bottomSheetManager?.hideBottomSheet()
    }

    /**
     * Every branch except archive hides the sheet before it forwards the issue to the fragment.
     */
    override fun onBottomSheetElementClick(elementId: Int, issueItem: IssueItem) {
        when (elementId) {
            R.id.bottom_sheet_item_download -> {
                hideBottomSheet()
                libraryFragment.onDownloadEntitlementViewClicked(issueItem)
            }

            R.id.bottom_sheet_item_remove -> {
                hideBottomSheet()
                libraryFragment.onRemoveEntitlementViewClicked(issueItem)
            }

            R.id.bottom_sheet_item_archive -> {
                // Archiving is handled in onElementEnabled.
            }

            R.id.bottom_sheet_item_delete -> {
                hideBottomSheet()
                libraryFragment.onDeleteEntitlementViewClicked(issueItem)
            }

            else -> hideBottomSheet()
        }
    }

    override fun onElementEnabled(elementId: Int, issueItem: IssueItem, enabled: Boolean) {
        if (R.id.bottom_sheet_item_archive == elementId) {
            libraryFragment.onArchiveEntitlementViewClicked(issueItem, enabled)
            // The archive call goes out at once, and the sheet stays visible for 200 ms before
            // hiding; Handler() posts on the calling thread's looper.
            Handler().postDelayed({ hideBottomSheet() }, 200L)
        }
    }
}
