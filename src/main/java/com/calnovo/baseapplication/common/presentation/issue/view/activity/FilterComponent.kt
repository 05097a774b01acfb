/*
 * Adds a filter button with a count badge to the issue list toolbar and opens a bottom sheet that
 * edits the presenter's filter options. The constructor shows the icon and waits for the first
 * layout pass, then builds the badge and fills it from the presenter. Taps on the icon create the
 * sheet and register this object on the sheet's lifecycle, so each time the sheet resumes it is
 * wired back to the presenter. The filter options travel through the saved-state bundle under one
 * key.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.ViewTreeObserver
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.issue.contract.FilterableIssueListContract
import com.calnovo.baseapplication.common.presentation.issue.model.FilterOption
import com.google.android.material.badge.BadgeDrawable
import com.calnovo.baseapplication.common.presentation.issue.view.custom.FilterBottomSheet
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.calnovo.sdk.R
import java.lang.ref.WeakReference

class FilterComponent(
    private val activity: WeakReference<AppCompatActivity>,
    private val presenter: FilterableIssueListContract,
    private val toolbar: CalnovoToolbar
) : LifecycleObserver, CalnovoToolbar.OnFilterIconListener {

    private var badgeDrawable: BadgeDrawable? = null
    private var fragment: FilterBottomSheet? = null
    private var badgeNumber: Int = 0
    private lateinit var filterOptionToolbar: ImageButton

    init {
        setupFilterToolbar()
    }

    /**
     * Sizes the badge from the button's own drawing rect and draws it in the button's overlay,
     * starting hidden at zero. For example, a 96 by 96 rect gives offsets of 24 and 24.
     */
    private fun initializeBadge() {
        val rect = Rect()
        filterOptionToolbar.getDrawingRect(rect)
        val badgeDrawableInstance = BadgeDrawable.create(filterOptionToolbar.context)
        badgeDrawableInstance.setNumber(0)
        badgeDrawableInstance.setBadgeGravity(Gravity.END or Gravity.TOP)
        badgeDrawableInstance.setBackgroundColor(ContextCompat.getColor(filterOptionToolbar.context, R.color.critical))
        badgeDrawableInstance.setBadgeTextColor(ContextCompat.getColor(filterOptionToolbar.context, android.R.color.white))
        badgeDrawableInstance.bounds = rect
        badgeDrawableInstance.setHorizontalOffset(rect.right / 4)
        badgeDrawableInstance.setVerticalOffset(rect.bottom / 4)
        badgeDrawableInstance.setVisible(false)

        filterOptionToolbar.overlay?.add(badgeDrawableInstance)
        badgeDrawable = badgeDrawableInstance
        badgeDrawableInstance.updateBadgeCoordinates(filterOptionToolbar, null)
    }

    /**
     * Does nothing until the badge exists after the first layout, and hides the badge at zero.
     */
    private fun setBadgeNumber(number: Int) {
        badgeDrawable?.let { badgeDrawable ->
            badgeDrawable.setNumber(number)
            badgeDrawable.setVisible(number > 0)
            badgeNumber = number
        }
    }

    private fun setupFilterToolbar() {
        toolbar.showFilterIcon(true)
        // Throws if the toolbar has no view with this id.
        filterOptionToolbar = toolbar.findViewById<ImageButton>(R.id.toolbar_action_filter)!!
        // The badge is sized from the filter button, so it is created once the toolbar has been laid out.
        toolbar.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once so later layout passes do not add more badges to the overlay.
                toolbar.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                initializeBadge()
                // Catches up with any options that were loaded before the badge existed.
                onShowData()
            }
        })
        toolbar.setOnFilterIconListener(this)
    }

    fun clearFilters() {
        // Passes null as the chosen options, for the presenter to handle.
        presenter.onApplyClicked(null)
    }

    /**
     * Runs for the bottom sheet, which this object observes once the icon is tapped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onDialogFragmentResumed() {
        fragment?.setOnFilterChangedListener(presenter)
    }

    override fun onFilterClicked() {
        presenter.onFilterIconClicked()
        // If the activity has been collected, the presenter is still told about the click but no
        // sheet is shown.
        activity.get()?.let {
            fragment = FilterBottomSheet.newInstance(presenter.getFilterTypes(), presenter.filterOptions)
            fragment?.show(it.supportFragmentManager, FilterBottomSheet.TAG)
            fragment?.lifecycle?.addObserver(this)
        }
    }

    fun onRestoreSavedState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            if (it.containsKey("EXTRA_FILTER_OPTIONS")) {
                presenter.updateFilterOptions(
                    it.getParcelableArrayList<FilterOption>("EXTRA_FILTER_OPTIONS")
                )
            }
        }
    }

    /**
     * If the presenter's list is not an ArrayList, the cast stores null, and a later restore then
     * passes null to the presenter.
     */
    fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelableArrayList(
            "EXTRA_FILTER_OPTIONS",
            presenter.filterOptions as? ArrayList<FilterOption>
        )
    }

    /**
     * Counts options whose value id is not "Default". For example, three options with one at
     * "Default" show 2, and a null list shows 0 with the badge hidden.
     */
    fun onShowData() {
        setBadgeNumber(
            presenter.filterOptions?.filter {
                it.value.id != "Default"
            }?.size ?: 0
        )
    }
}
