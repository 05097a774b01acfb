/*
 * Shows a titled horizontal list of CalnovoBaseRecyclerItem entries through a StatefulView
 * adapter. The base constructor calls initAdapter. Later, updateDataset refills the list given to
 * the adapter and passes the code, type and title to the adapter before notifying it.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.custom

import android.content.Context
import android.util.AttributeSet
import com.calnovo.baseapplication.common.domain.model.CalnovoBaseList
import com.calnovo.baseapplication.common.domain.model.CalnovoBaseRecyclerItem
import com.calnovo.baseapplication.common.presentation.common.view.recycler.StatefulView

class TitledCalnovoRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTitledRecyclerView(context, attributeSet, defStyleAttr) {

    private var mOnItemClickListener: StatefulView.OnClickItemListener? = null
    private lateinit var mAdapter: StatefulView
    private lateinit var mDataset: ArrayList<CalnovoBaseRecyclerItem>

    /**
     * Runs inside the base constructor, so listCode, type, title and the click listener are still
     * null when they reach the adapter; updateDataset supplies the list values later.
     */
    override fun initAdapter() {
        mDataset = ArrayList()
        mAdapter = StatefulView(context, mDataset, mOnItemClickListener, listCode, type, title)
        binding.recyclerView.adapter = mAdapter
    }

    /**
     * Uses mAdapter, so it can only be called after construction has finished.
     */
    fun setOnItemClickListener(onItemClickListener: StatefulView.OnClickItemListener?) {
        mOnItemClickListener = onItemClickListener
        mAdapter.setOnClickItemListener(onItemClickListener)
    }

    fun updateDataset(calnovoBaseList: CalnovoBaseList, viewTypeId: Int) {
        super.updateDataset(calnovoBaseList)
        listViewTypeId = viewTypeId
        mAdapter.run {
            // A null type or code becomes an empty string for the adapter, while the name is
            // passed as it is.
            setType(calnovoBaseList.type ?: "")
            setListCode(calnovoBaseList.code ?: "")
            setTitle(calnovoBaseList.name)
        }
        // The same list given to the adapter at creation is refilled in place, then
        // notifyDataSetChanged redraws every item.
        mDataset.run {
            clear()
            addAll(calnovoBaseList.items)
        }
        mAdapter.notifyDataSetChanged()
    }
}
