/*
 * Shows a title, a view-all button and a horizontally scrolling RecyclerView, and leaves building
 * the adapter to subclasses. During construction, setup inflates the binding, configures the
 * recycler and then calls initAdapter, so a subclass builds its adapter while the base constructor
 * is still running. Subclasses fill listCode, type and listViewTypeId through updateDataset, and
 * the title is set on its own. A view-all click passes all four values to the registered listener
 * once each one is set.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.main.binding.TitledRecyclerBinding
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.domain.model.BaseListEntity
import com.calnovo.common.presentation.view.SpacingItemDecoration

abstract class BaseTitledRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    interface OnViewAllClickedListener {
        fun onViewAllClicked(listCode: String, title: String, type: String, viewTypeId: Int)
    }

    /**
     * The setter writes the text to the binding before it stores the value, so it relies on setup
     * having inflated the binding during construction.
     */
    var title: String? = null
        set(value) {
            binding.tvTitle.text = value
            field = value
        }

    private var _binding: TitledRecyclerBinding? = null
    /**
     * Non-null accessor that throws if it is read before setup assigns _binding.
     */
    protected val binding get() = _binding!!
    /**
     * Passed as viewTypeId on view-all clicks and stays 0 until a subclass assigns it.
     */
    protected var listViewTypeId = 0
    protected var listCode: String? = null
    protected var type: String? = null
    private var viewAllClickedListener: OnViewAllClickedListener? = null

    init {
        setup()
    }

    abstract fun initAdapter()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The click handler exists only while the view is attached to a window and is cleared in
        // onDetachedFromWindow. A click does nothing unless listCode, title, type and a listener
        // are all set, for example before updateDataset has run.
        binding.tvViewAll.setOnClickListener {
            if (type != null && title != null && listCode != null && viewAllClickedListener != null) {
                viewAllClickedListener?.onViewAllClicked(
                    listCode ?: "",
                    title ?: "",
                    type ?: "",
                    listViewTypeId
                )
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.tvViewAll.setOnClickListener(null)
    }

    fun setOnViewAllClickedListener(viewAllClickedListener: OnViewAllClickedListener?) {
        this.viewAllClickedListener = viewAllClickedListener
    }

    protected open fun setup() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true for the parent flag adds the inflated layout directly as children of this
        // LinearLayout.
        _binding = TitledRecyclerBinding.inflate(inflater, this, true)
        initRecycler()
        // The spoken label leaves out the '>' decoration of the button text
        binding.tvViewAll.contentDescription = context.resources.getString(R.string.view_all).replace(">", "")
    }

    private fun initRecycler() {
        binding.recyclerView.run {
            val spacingItemDecoration =
                SpacingItemDecoration(context, R.dimen.horizontal_item_space)
            val layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
            setLayoutManager(layoutManager)
            addItemDecoration(spacingItemDecoration)
            // Turned off so the horizontal list does not take part in the nested scrolling of an
            // enclosing scrolling parent.
            isNestedScrollingEnabled = false
        }
        // Called last so the layout manager and spacing are in place before the subclass sets its
        // adapter.
        initAdapter()
    }

    /**
     * Stores only the code and the type; the title and the view type id must be set elsewhere.
     */
    fun updateDataset(baseListEntity: BaseListEntity) {
        listCode = baseListEntity.code
        type = baseListEntity.type
    }
}
