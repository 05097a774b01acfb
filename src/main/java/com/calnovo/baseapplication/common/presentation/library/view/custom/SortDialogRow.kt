/*
 * Row view that inflates its own layout, fills an icon and title from XML attributes, and shows or
 * hides a selection marker. Every constructor calls initialize, which creates the binding before
 * anything reads it. setSelectedStatus and toggleSelectedStatus then only change the stored flag
 * and the marker's visibility.
 */
package com.calnovo.baseapplication.common.presentation.library.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.audiencemedia.app2189.R

import app.ui.binding.CustomSortDialogRowBinding

import app.resources.hide
import app.resources.show

class SortDialogRow : ConstraintLayout {

    private var _binding: CustomSortDialogRowBinding? = null
    /**
     * Throws if read before initialize has inflated the layout.
     */
    private val binding get() = _binding!!

    private var attrs: AttributeSet? = null
    private var defStyleAttr: Int = 0
    private var iconResource = R.drawable.ic_sort_date
    private lateinit var iconTitle: String
    private var isSortSelected = false

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.attrs = attrs
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.attrs = attrs
        this.defStyleAttr = defStyleAttr
        initialize()
    }

    private fun initialize() {
        _binding = CustomSortDialogRowBinding.inflate(LayoutInflater.from(context), this, true)

        // Without attributes, no icon or title is set on the views and iconTitle stays
        // uninitialized.
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.SortDialogRow, defStyleAttr, 0)
            // Index 0 is the icon resource, index 1 the title
            iconResource = array.getResourceId(0, iconResource)
            // The title attribute is required whenever attributes are given; a missing one throws
            // here.
            iconTitle = array.getString(1)!!

            binding.sortIcon.setImageResource(iconResource)
            binding.sortTitle.text = iconTitle
        }
    }

    fun setSelectedStatus(isSelected: Boolean) {
        isSortSelected = isSelected
        if (isSortSelected) binding.selected.show() else binding.selected.hide()
    }

    /**
     * From false, one call selects the row and shows the marker, and a second call hides it again.
     */
    fun toggleSelectedStatus() = setSelectedStatus(!isSortSelected)
}
